// Stand-in for the host platform: entity metadata, built at first use from the schema file entity-schema.txt.
package kd.bos.servicehelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.ILocaleString;
import kd.bos.dataentity.metadata.dynamicobject.DynamicCollectionProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicComplexProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.FlexProp;
import kd.bos.entity.property.OrgProp;

public class MetadataServiceHelper {

    private static final Map<String, Class<?>> SIMPLE_KINDS = new HashMap<>();

    static {
        SIMPLE_KINDS.put("text", String.class);
        SIMPLE_KINDS.put("long", Long.class);
        SIMPLE_KINDS.put("int", Integer.class);
        SIMPLE_KINDS.put("decimal", BigDecimal.class);
        SIMPLE_KINDS.put("date", Date.class);
        SIMPLE_KINDS.put("boolean", Boolean.class);
        SIMPLE_KINDS.put("locale", ILocaleString.class);
    }

    /** Section name -> its lines (each split in words), in file order. */
    private static Map<String, List<String[]>> sections;

    private static final Map<String, DynamicObjectType> TYPES = new HashMap<>();

    public static MainEntityType getDataEntityType(String entityName) {
        return (MainEntityType) getEntityOrEntryType(entityName);
    }

    /** The type of an entity, or of an entry by its dotted name (pdm_mftbom.entry.qtyentry). */
    public static synchronized DynamicObjectType getEntityOrEntryType(String name) {
        DynamicObjectType type = TYPES.get(name);
        if (type != null) {
            return type;
        }
        List<String[]> lines = lines(name);
        if (lines.isEmpty() && !sections().containsKey(name)) {
            throw new IllegalArgumentException("The schema has no entity " + name);
        }
        type = name.contains(".") ? new DynamicObjectType(name) : new MainEntityType(name);
        TYPES.put(name, type);
        boolean textKey = lines.stream().anyMatch(l -> l[0].equals("@key") && l[1].equals("text"));
        type.addProperty(new DynamicProperty("id", textKey ? String.class : Long.class));
        for (String[] line : lines) {
            if (!line[0].startsWith("@") && !type.getProperties().containsKey(line[0])) {
                type.addProperty(property(name, line));
            }
        }
        return type;
    }

    /** The entity and entry whose stored rows a view entity shows (schema line `@view E entry`), or null. */
    public static synchronized String[] getViewSource(String entityName) {
        for (String[] line : sections().getOrDefault(entityName, new ArrayList<>())) {
            if (line[0].equals("@view")) {
                return new String[] {line[1], line[2]};
            }
        }
        return null;
    }

    private static DynamicProperty property(String owner, String[] line) {
        String name = line[0];
        String kind = line[1];
        String target = line.length > 2 ? line[2] : null;
        String option = line.length > 3 ? line[3] : null;
        switch (kind) {
            case "ref":
                return "bos_org".equals(target) ? new OrgProp(name, target, option)
                    : new DynamicComplexProperty(name, target);
            case "flex":
                return new FlexProp(name, target, option == null ? 0L : Long.parseLong(option));
            case "entry":
                return new DynamicCollectionProperty(name, getEntityOrEntryType(owner + "." + name));
            case "mulref":
                DynamicObjectType rowType = new DynamicObjectType(owner + "." + name);
                rowType.addProperty(new DynamicProperty("id", Long.class));
                rowType.addProperty(new DynamicComplexProperty("fbasedataid", target));
                return new DynamicCollectionProperty(name, rowType);
            default:
                Class<?> javaType = SIMPLE_KINDS.get(kind);
                if (javaType == null) {
                    throw new IllegalArgumentException("Unknown kind " + kind + " of " + owner + "." + name);
                }
                return new DynamicProperty(name, javaType);
        }
    }

    /** The lines of a section: those of the included entities first (for an entry, of their same entry). */
    private static List<String[]> lines(String name) {
        Map<String, List<String[]>> all = sections();
        int dot = name.indexOf('.');
        String root = dot < 0 ? name : name.substring(0, dot);
        String suffix = dot < 0 ? "" : name.substring(dot);
        List<String[]> result = new ArrayList<>();
        for (String[] line : all.getOrDefault(root, new ArrayList<>())) {
            if (line[0].equals("@include")) {
                for (String[] included : lines(line[1] + suffix)) {
                    if (!included[0].startsWith("@")) {
                        result.add(included);
                    }
                }
            }
        }
        result.addAll(all.getOrDefault(name, new ArrayList<>()));
        return result;
    }

    private static Map<String, List<String[]>> sections() {
        if (sections != null) {
            return sections;
        }
        Map<String, List<String[]>> read = new LinkedHashMap<>();
        InputStream in = MetadataServiceHelper.class.getResourceAsStream("/entity-schema.txt");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            List<String[]> current = null;
            String text;
            while ((text = reader.readLine()) != null) {
                text = text.trim();
                if (text.isEmpty() || text.startsWith("#")) {
                    continue;
                }
                if (text.startsWith("[")) {
                    current = read.computeIfAbsent(text.substring(1, text.indexOf(']')).trim(),
                        k -> new ArrayList<>());
                } else {
                    current.add(text.split("\\s+"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read entity-schema.txt", e);
        }
        sections = read;
        return sections;
    }
}
