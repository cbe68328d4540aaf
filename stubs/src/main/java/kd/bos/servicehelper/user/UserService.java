// Stand-in for the host platform: the user service a filter builder is given (the library calls nothing on it).
package kd.bos.servicehelper.user;

public class UserService {
}
