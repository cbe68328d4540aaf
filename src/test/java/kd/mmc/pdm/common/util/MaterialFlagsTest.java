/*
 * Checks that MaterialUtil and PDMMaterialHelper answer the two material flags alike, by running
 * one shared set of assertions over both through method references. setUp stores three materials:
 * one with the auxiliary-property flag, one with the version flag, and one that points at the
 * first as its master. The query rows carry only id and number, so a true answer for them shows
 * that the flag was read from the stored material.
 */
package kd.mmc.pdm.common.util;

import static kd.mmc.pdm.common.TestData.savedAndLoaded;
import static org.junit.Assert.*;

import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

public class MaterialFlagsTest {

    private DynamicObject aux, ver, child;

    @Before
    public void setUp() {
        ORM.clearStore();
        aux = savedAndLoaded("bd_material", "number", "AUX", "isuseauxpty", true);
        ver = savedAndLoaded("bd_material", "number", "VER", "isenablematerialversion", true);
        // CHILD sets neither flag itself; only its masterid, the AUX material, has one.
        child = savedAndLoaded("bd_material", "number", "CHILD", "masterid", aux);
    }

    private static DynamicObject queried(String number) {
        // Selects only id and number, so the returned row carries neither flag field.
        return QueryServiceHelper.queryOne("bd_material", "id,number", new QFilter[] {new QFilter("number", "=", number)});
    }

    private void check(Function<DynamicObject, Boolean> auxFlag, Function<DynamicObject, Boolean> verFlag) {
        // flag on the object itself
        assertTrue(auxFlag.apply(aux));
        assertFalse(verFlag.apply(aux));
        assertTrue(verFlag.apply(ver));
        // read from the master
        assertTrue(auxFlag.apply(child));
        // a row without the flag: loaded from bd_material by its id
        assertTrue(auxFlag.apply(queried("AUX")));
        assertFalse(auxFlag.apply(queried("VER")));
        assertTrue(verFlag.apply(queried("VER")));
        // A null material gives false for both flags.
        assertFalse(auxFlag.apply(null));
        assertFalse(verFlag.apply(null));
    }

    @Test
    public void flags() {
        // Both helpers must meet the same expectations.
        check(MaterialUtil::isUseAuxpty, MaterialUtil::isEnableMaterialVersion);
        check(PDMMaterialHelper::isUseAuxpty, PDMMaterialHelper::isEnableMaterialVersion);
    }
}
