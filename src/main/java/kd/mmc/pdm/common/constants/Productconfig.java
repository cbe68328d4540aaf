/*
 * Holds process-wide caches of DynamicObject lists and maps keyed by string. ConcurrentHashMap
 * lets concurrent callers read and write them without external locking, and entries stay until
 * something removes them.
 */
package kd.mmc.pdm.common.constants;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;

/**
 *	产品配置清单跨类缓存等使用变量
 */
public class Productconfig {
	
	private Productconfig() {}
	
	/**
	 * 特征定义页面缓存,用于动态栏位计算
	 */
	protected static final Map<String, List<DynamicObject>> HIDDEN_MAP = new ConcurrentHashMap<>();
	public static Map<String, List<DynamicObject>> getHiddenMap() {
		return HIDDEN_MAP;
	}
	
	/**
	 * 特征定义页面缓存,用于获取最终特征定义
	 */
	protected static final Map<String, Map<Long, DynamicObject>> ASSEMBLY_MAP = new ConcurrentHashMap<>();
}
