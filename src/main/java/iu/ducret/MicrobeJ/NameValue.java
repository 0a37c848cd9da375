package iu.ducret.MicrobeJ;

/**
 * A particle name, with sub-values name and id.
 */
public class NameValue extends StringValue {
  private static final long serialVersionUID = 1L;

  public NameValue(String name) {
    super(name);
    set("name", name);
  }

  public void setId(String id) {
    set("id", id);
  }
}
