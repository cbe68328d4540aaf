// Stand-in for the host platform: gives loggers that hand on to commons-logging.
package kd.bos.logging;

/**
 * Wraps commons-logging loggers; each method forwards, and error passes the throwable's message as
 * the text, or null for a null throwable.
 */
public class LogFactory {

    public static Log getLog(Class<?> clazz) {
        return new CommonsLog(org.apache.commons.logging.LogFactory.getLog(clazz));
    }

    public static Log getLog(String name) {
        return new CommonsLog(org.apache.commons.logging.LogFactory.getLog(name));
    }

    private static class CommonsLog implements Log {

        private final org.apache.commons.logging.Log target;

        CommonsLog(org.apache.commons.logging.Log target) {
            this.target = target;
        }

        @Override
        public void debug(String message) {
            target.debug(message);
        }

        @Override
        public void info(String message) {
            target.info(message);
        }

        @Override
        public void warn(String message) {
            target.warn(message);
        }

        @Override
        public void error(Throwable throwable) {
            target.error(throwable == null ? null : throwable.getMessage(), throwable);
        }
    }
}
