/*
 * Saves three materials, a BOM for the first material and two ECN versions of that BOM, then adds
 * four entry rows and saves the BOM again. It reloads the BOM, prints every row, and runs the BOM
 * explosion at two dates, printing the set of row ids kept at each. The BOM is saved before the
 * ECN versions because they point at it. The rows are added only after that and stored by a second
 * save, so the loaded copy holds their ids. The three bolt rows differ only in their ECN (none,
 * the first, the second), and the nut row's window ends before the later date.
 */
package kd.mmc.pdm.common.example;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mmc.pdm.common.bom.BOMExplosion;
import kd.mmc.pdm.common.bom.bean.BOMBean;

/**
 * Puts a BOM with a few entry rows into the host stand-in's store, loads it back and prints the
 * ids of the rows that the BOM explosion keeps for a date.
 */
public class BomExplosionExample {

	public static void main(String[] args) throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		DynamicObject product = save(material("P-100"));
		DynamicObject bolt = save(material("M-200"));
		DynamicObject nut = save(material("M-300"));

		DynamicObject bom = ORM.create().newDynamicObject("pdm_mftbom");
		bom.set("number", "BOM-P-100");
		bom.set("material", product);
		save(bom);
		DynamicObject ecn1 = save(ecnVersion(bom, "ECN01", day.parse("2026-01-01")));
		DynamicObject ecn2 = save(ecnVersion(bom, "ECN02", day.parse("2026-06-01")));

		addRow(bom, bolt, null, day.parse("2026-01-01"), day.parse("2029-01-01"));
		addRow(bom, bolt, ecn1, day.parse("2026-01-01"), day.parse("2029-01-01"));
		addRow(bom, bolt, ecn2, day.parse("2026-01-01"), day.parse("2029-01-01"));
		addRow(bom, nut, null, day.parse("2026-01-01"), day.parse("2026-03-31"));
		save(bom);

		// The explosion runs on this copy read back from the store rather than on the in-memory
		// bom, so the ids it returns are stored row ids.
		DynamicObject loaded = BusinessDataServiceHelper.loadSingle(bom.getPkValue(), "pdm_mftbom");
		for (DynamicObject row : loaded.getDynamicObjectCollection("entry")) {
			DynamicObject ecn = row.getDynamicObject("entryecn");
			// A row without an ECN prints no ECN number. Both row dates go straight to format, and
			// every row built here sets both.
			System.out.println("row " + row.getPkValue() + ": " + row.getString("entrymaterial.number")
				+ (ecn == null ? "" : " " + ecn.getString("number")) + ", valid "
				+ day.format(row.getDate("entryvaliddate")) + " to " + day.format(row.getDate("entryinvaliddate")));
		}
		for (String date : new String[] {"2026-02-01", "2026-07-01"}) {
			Date explosionDate = day.parse(date);
			// The same date serves both as the BOM time given to the bean and as the date the rows
			// are filtered at.
			Set<Long> ids = new BOMExplosion(BOMBean.toBOMBean(loaded, explosionDate)).filter(explosionDate);
			System.out.println("rows valid on " + date + ": " + ids);
		}
	}

	private static DynamicObject material(String number) {
		DynamicObject material = ORM.create().newDynamicObject("bd_materialmftinfo");
		material.set("number", number);
		return material;
	}

	private static DynamicObject ecnVersion(DynamicObject bom, String number, Date validDate) throws Exception {
		DynamicObject ecn = ORM.create().newDynamicObject("pdm_ecnversion");
		ecn.set("bom", bom);
		ecn.set("number", number);
		ecn.set("validdate", validDate);
		// Every ECN version built here ends on the same day as the bolt rows, so the versions
		// differ only in their start dates.
		ecn.set("invaliddate", new SimpleDateFormat("yyyy-MM-dd").parse("2029-01-01"));
		return ecn;
	}

	private static void addRow(DynamicObject bom, DynamicObject material, DynamicObject ecn, Date from, Date to) {
		DynamicObject row = bom.getDynamicObjectCollection("entry").addNew();
		row.set("entrymaterial", material);
		row.set("entryecn", ecn);
		row.set("entryvaliddate", from);
		row.set("entryinvaliddate", to);
	}

	private static DynamicObject save(DynamicObject obj) {
		SaveServiceHelper.save(new DynamicObject[] {obj});
		return obj;
	}
}
