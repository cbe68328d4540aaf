// Stand-in for the host platform: a text per language as the ORM holds it.
package kd.bos.dataentity.entity;

public class OrmLocaleValue extends LocaleString {

    private static final long serialVersionUID = 1L;
}
