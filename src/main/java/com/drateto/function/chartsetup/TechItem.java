/*
 * Describes one chart indicator for the setup screens. Its byte id is what preferred lists
 * persist, its code is passed to the chart factory, and the optional group label plus the name
 * form the display text. The level, short code and number of option types are also kept.
 */
package com.drateto.function.chartsetup;

import com.drateto.finance.chart.messages.MessageProperties;

import java.util.Properties;

public class TechItem implements LayerItem
{
  protected static Properties properties = MessageProperties.getProperties();
  public byte id;
  public String group;
  public int code;
  public String name;
  public String shortCode;
  public int level;
  public int optionCount;

  public TechItem(byte id, int code, String group, String name)
  {
    this(id, code, group, name, 0, null);
  }

  public TechItem(byte id, int code, String group, String name, int level, String shortCode,
      int... optionTypes)
  {
    this.id = id;
    this.code = code;
    this.group = group;
    this.name = name;
    this.level = level;
    this.shortCode = shortCode;
    // Only the count of option types is kept, not their values; the four-argument constructor
    // passes none, so optionCount is 0.
    this.optionCount = optionTypes.length;
  }

  @Override
  public String getName()
  {
    return this.name;
  }

  public String getFullName()
  {
    // With no group the plain name is returned; otherwise the result has the form group + "-" +
    // name.
    return this.group == null ? this.name : this.group + "-" + this.name;
  }

  @Override
  public int getId()
  {
    return this.id;
  }
}
