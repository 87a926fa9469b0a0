/*
 * Empty generic class whose first type parameter must extend ContainerMessage.
 */
package unnamed;

public class ExtensionMember<ContainingType extends ContainerMessage, Type> {
}
