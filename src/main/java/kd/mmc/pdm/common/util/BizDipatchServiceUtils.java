/*
 * Forwards a named business-service method call and its arguments to DispatchServiceHelper under
 * cloud "mmc" and app "pdm", returning the result unchanged.
 */
package kd.mmc.pdm.common.util;

import kd.bos.servicehelper.DispatchServiceHelper;

public class BizDipatchServiceUtils
{
  private static final String mCloudId = "mmc";
  private static final String mAppId = "pdm";

  public static Object invokeBizService(String serviceName, String methodName, Object... paras)
  {
    return DispatchServiceHelper.invokeBizService("mmc", "pdm", serviceName, methodName, paras);
  }
}
