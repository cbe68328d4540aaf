// Stand-in for the host platform: a formula function called with bad arguments.
package kd.bos.formula.platform.api;

/** Codes: 1 too many arguments, 2 too few or wrong number of arguments, 3 wrong argument type. */
public class InvokeFunctionException extends Exception {
    private static final long serialVersionUID = 1L;

    public InvokeFunctionException(String funcName, int code) {
        super("Function " + funcName + ": " + describe(code) + " (code " + code + ")");
    }

    private static String describe(int code) {
        switch (code) {
            case 1:
                return "too many arguments";
            case 2:
                return "too few or wrong number of arguments";
            case 3:
                return "wrong argument type";
            default:
                return "invalid call";
        }
    }
}
