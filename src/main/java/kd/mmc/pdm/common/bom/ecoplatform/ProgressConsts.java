package kd.mmc.pdm.common.bom.ecoplatform;

/**
 * 进度条常量
 */
public class ProgressConsts {

    /**
     * 进度页面对象
     */
    public static final String ENTITY_EFFECTORDERPROGRESS = "pdm_effectorderprogress";
    /**
     * 页面缓存参数
     */
    public static  final  String OPPROGRESSPRO = "opProgressPro";


    /**
     * 停止参数
     */
    public static  final  String OPPROGRESSSTOP = "opProgressStop";

    /**
     * 进度条控件
     */
    public static final String PROGRESSBAR = "progressbarap";

    /**
     * 处理对象
     */
    public static final String LBLPROGRESS = "lblprogress";

    /**
     *处理总数和位置
     */
    public static  final  String DEALNUM = "dealnum";

    /**
     * 处理过程名称
     */
    public static  final  String STEPTITLENAME = "steptitlename";

    /**
     * 处理是否完成
     */
    public static  final  String ISCOMPLETE = "iscomplete";


    /**
     * 是否发起确认
     */
    public static  final  String AFTERCONFIRM = "afterconfirm";

    /**
     * 异常处理标记
     */
    public static final String BFEXCEPTIONTAG = "bfexceptionTag";
    /**
     * 异常存储
     */
    public static final String OPEXCEPTION = "opexception";

}
