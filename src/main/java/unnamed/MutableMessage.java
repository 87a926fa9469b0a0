/*
 * Declares a copy returning another MutableMessage, on top of its inherited interfaces.
 */
package unnamed;

public abstract interface MutableMessage
  extends DeviceSettingsClient, Cloneable
{
  public abstract MutableMessage copy();
}
