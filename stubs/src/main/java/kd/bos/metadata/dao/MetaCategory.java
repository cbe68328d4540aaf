// Stand-in for the host platform: the kind of a metadata object.
package kd.bos.metadata.dao;

public enum MetaCategory {
    Form
}
