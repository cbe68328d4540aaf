// Stand-in for the host platform: calls business services that a test registered, by reflection.
package kd.bos.servicehelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDException;

public class DispatchServiceHelper {

    private static final Map<String, Object> SERVICES = new ConcurrentHashMap<>();

    /** Input: registers the object serving cloud/app/serviceName (replaces an earlier one). */
    public static void register(String cloudId, String appId, String serviceName, Object service) {
        SERVICES.put(cloudId + "/" + appId + "/" + serviceName, service);
    }

    /** Calls the public method of that name whose parameters take the args; an unknown service fails. */
    public static Object invokeBizService(String cloudId, String appId, String serviceName, String methodName,
            Object... args) {
        String key = cloudId + "/" + appId + "/" + serviceName;
        Object service = SERVICES.get(key);
        if (service == null) {
            throw new KDException(new ErrorCode("dispatch.serviceNotFound", "Service %s is not available."), key);
        }
        Object[] params = args == null ? new Object[0] : args;
        Method method = findMethod(service.getClass(), methodName, params);
        if (method == null) {
            throw new KDException(new ErrorCode("dispatch.methodNotFound", "Service %s has no method %s for these arguments."),
                    key, methodName);
        }
        try {
            method.setAccessible(true);
            return method.invoke(service, params);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new KDException(cause, new ErrorCode("dispatch.invokeFailed", "Calling %s.%s failed: %s"),
                    key, methodName, String.valueOf(cause));
        } catch (IllegalAccessException e) {
            throw new KDException(e, new ErrorCode("dispatch.invokeFailed", "Calling %s.%s failed: %s"),
                    key, methodName, e.getMessage());
        }
    }

    private static Method findMethod(Class<?> type, String name, Object[] args) {
        for (Method m : type.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != args.length) {
                continue;
            }
            boolean fits = true;
            Class<?>[] types = m.getParameterTypes();
            for (int i = 0; i < types.length && fits; i++) {
                fits = args[i] == null ? !types[i].isPrimitive() : box(types[i]).isInstance(args[i]);
            }
            if (fits) {
                return m;
            }
        }
        return null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
