// Stand-in for the host platform: a form plug-in, here only passed along as a callback target.
package kd.bos.form.plugin;

public interface IFormPlugin {
}
