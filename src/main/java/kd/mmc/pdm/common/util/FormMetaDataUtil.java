/*
 * Reads a form's runtime metadata by form number and searches its item list by control key.
 * getControlAp returns one matching control. getContainerAps and getContainerApNames walk a
 * matched container recursively through getAllControlAp, which collects the field controls inside
 * it. Each public call reads the metadata again.
 */
package kd.mmc.pdm.common.util;

import java.util.ArrayList;
import java.util.List;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.form.ControlAp;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.metadata.form.container.AdvConAp;
import kd.bos.metadata.form.container.AdvConChildPanelAp;
import kd.bos.metadata.form.container.AdvConSummaryPanelAp;
import kd.bos.metadata.form.container.AdvConToolbarAp;
import kd.bos.metadata.form.container.FieldsetPanelAp;
import kd.bos.metadata.form.container.FlexPanelAp;
import kd.bos.metadata.form.container.TabAp;
import kd.bos.metadata.form.container.TabPageAp;
import kd.bos.metadata.form.control.EntryAp;

public class FormMetaDataUtil {
	
	/**
	 * Turns the form number into a metadata id, then reads the runtime form metadata for that id.
	 */
	private static FormMetadata getFormMetadata(String formNumber) {
		return (FormMetadata) MetadataDao.readRuntimeMeta(
				MetadataDao.getIdByNumber(formNumber, MetaCategory.Form), MetaCategory.Form);
	}
	
	
	/**
	 * Returns the first item whose key equals filedName, or null when none matches.
	 */
	public static ControlAp<?> getControlAp(String formNumber, String filedName){
		FormMetadata meta = getFormMetadata(formNumber);
		List<ControlAp<?>> controlAps = meta.getItems();
		for (ControlAp<?> controlAp : controlAps) {
			if (StringUtils.equals(filedName, controlAp.getKey())) {
				return controlAp;
			}
			
		}
		return null;
	}
	
	/**
	 * Returns null when no item has the container key. Otherwise it collects the fields under the
	 * first match only.
	 */
	public static List<ControlAp<?>> getContainerAps(String formNumber, String containerName){
		List<ControlAp<?>> resultControlAps=new ArrayList<ControlAp<?>>();
		FormMetadata meta = getFormMetadata(formNumber);
		List<ControlAp<?>> controlAps = meta.getItems();
		for (ControlAp<?> controlAp : controlAps) {
			if (StringUtils.equals(containerName, controlAp.getKey())) {
				return getAllControlAp(controlAp,resultControlAps);
			}
		}
		return null;
	}
	
	//获取容器下所有字段名称
	public static List<String> getContainerApNames(String formNumber, String containerName){
		// Unlike getContainerAps, this walks every item with the container key and returns an
		// empty list, not null, when nothing matches.
		List<String> resultList=new ArrayList<String>(32);
		List<ControlAp<?>> resultControlAps=new ArrayList<ControlAp<?>>(16);
		FormMetadata meta = getFormMetadata(formNumber);
		List<ControlAp<?>> controlAps = meta.getItems();
		for (ControlAp<?> controlAp : controlAps) {
			if (StringUtils.equals(containerName, controlAp.getKey())) {
				getAllControlAp(controlAp,resultControlAps);
			}
		}
		if (resultControlAps!=null && !resultControlAps.isEmpty()) {
			for (ControlAp<?> controlAp : resultControlAps) {
				resultList.add(controlAp.getKey());
			}
		}
		
		return resultList;
	}
	
	
	
	
	/**
	 * Dispatches on the exact simple class name. Container types recurse into their children,
	 * EntryFieldAp and FieldAp are appended, and anything else adds nothing. For example, a TabAp
	 * holding one TabPageAp with two FieldAp items yields those two fields.
	 */
	private static List<ControlAp<?>> getAllControlAp(ControlAp<?> controlAp,List<ControlAp<?>> resultControlAps) {
		String simpleName = controlAp.getClass().getSimpleName();
		List<ControlAp<?>> controlAps=new ArrayList<>();
		switch (simpleName) {
		case "TabAp":
			controlAps=((TabAp)controlAp).getItems();
			break;
		case "TabPageAp":
			controlAps=((TabPageAp)controlAp).getItems();
			break;
	
		case "AdvConAp":
			controlAps=((AdvConAp)controlAp).getItems();
			break;
		case "FlexPanelAp":
			controlAps=((FlexPanelAp)controlAp).getItems();
			break;
		case "AdvConSummaryPanelAp":
			controlAps=((AdvConSummaryPanelAp)controlAp).getItems();
			break;
		case "AdvConToolbarAp":
			controlAps=((AdvConToolbarAp)controlAp).getItems();
			break;
		case "AdvConChildPanelAp":
			controlAps=((AdvConChildPanelAp)controlAp).getItems();
			break;
			
		case "EntryAp":
			controlAps=((EntryAp)controlAp).getItems();
			break;
		case "FieldsetPanelAp":
			controlAps=((FieldsetPanelAp)controlAp).getItems();
			break;
		case "AdvConBarItemAp":
			return resultControlAps;
		case "EntryFieldAp":
		case "FieldAp":
			resultControlAps.add(controlAp);
			return resultControlAps;
			default:
				return resultControlAps;
		}
		
		// Children are walked depth-first in item order, all appending to the same shared result
		// list.
		for (ControlAp<?> control : controlAps) {
			resultControlAps=getAllControlAp(control,resultControlAps);
		}
		
		return resultControlAps;
	}
}
