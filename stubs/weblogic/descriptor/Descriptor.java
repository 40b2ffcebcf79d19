/* Stand-in for the host's descriptor framework: the document a tree of configuration beans forms. */
package weblogic.descriptor;

public class Descriptor {
  private DescriptorBean rootBean;

  public DescriptorBean getRootBean() {
    return rootBean;
  }

  public void setRootBean(DescriptorBean rootBean) {
    this.rootBean = rootBean;
  }
}
