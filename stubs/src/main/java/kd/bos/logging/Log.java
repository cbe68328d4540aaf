// Stand-in for the host platform: the logger the library writes to.
package kd.bos.logging;

public interface Log {

    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(Throwable throwable);
}
