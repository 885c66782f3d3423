package gui;

import java.awt.Color;

/**
 * A simple little class which keeps four colors.
 * Pastel colors, which overlap less than the system's standard colors.
 */
public class RowColors
{
  /**
   * Only the static colors are meant to be used; any instantiation throws.
   */
  public RowColors() { throw new RuntimeException("This class shouldn't be instantiated."); }
  
  public static final Color C1 = new Color(0xFF, 0xFF, 0xCC);
  public static final Color C2 = new Color(0xCC, 0xCC, 0xFF);
  public static final Color C3 = new Color(0x66, 0xFF, 0xCC);
  public static final Color C4 = new Color(0x99, 0xFF, 0xFF);
}
