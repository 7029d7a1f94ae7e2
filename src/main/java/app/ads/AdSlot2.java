/*
 * Describes an ad slot using plain fields only. AdSlotBuilder collects the values with their
 * defaults, and build() copies them into a new AdSlot2, so later edits to the builder don't change
 * slots already built.
 */
package app.ads;

// 不拖任何上游 sdk 的依赖
public class AdSlot2 {
  public int expressViewWidth = 0;
  public int expressViewHeight = 0;
  public int slotType = 0;
  public int mainType;
  public String subType;


  public AdSlot2(AdSlotBuilder builder) {
    this.expressViewHeight = builder.expressViewHeight;
    this.expressViewWidth = builder.expressViewWidth;
    this.slotType = builder.slotType;
    this.mainType = builder.mainType;
    this.subType = builder.subType;
  }

  @Override
  public String toString() {
    return "ZAdSlot{" +
        "expressViewWidth=" + expressViewWidth +
        ", expressViewHeight=" + expressViewHeight +
        ", slotType=" + slotType +
        ", mainType=" + mainType +
        ", subType='" + subType + '\'' +
        '}';
  }

  public static class AdSlotBuilder {

    public int expressViewWidth = 0;
    public int expressViewHeight = 0;
    public int slotType = 0;
    /**
     * Unlike the zero defaults for the sizes and slotType, mainType starts at -1 and subType at
     * the empty string.
     */
    public int mainType = -1;
    public String subType = "";

    public AdSlot2 build() {
      return new AdSlot2(this);
    }
  }
}
