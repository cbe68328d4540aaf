// Stand-in for the host platform: options of DataEntitySerializer (the stand-in has none to set).
package kd.bos.dataentity.serialization;

public class DataEntitySerializerOption {
}
