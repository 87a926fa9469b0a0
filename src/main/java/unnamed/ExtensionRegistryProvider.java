/*
 * Looks up protobuf's ExtensionRegistry by reflection once, during class initialisation, and hands
 * out its empty registry or the local EMPTY fallback.
 */
package unnamed;

// 其目的是返回空的扩展注册表实例
public final class ExtensionRegistryProvider {
	// 通过反射加载的 ExtensionRegistry 类，找不到时为 null
	public static final Class<?> extensionRegistryClass = loadExtensionRegistryClass();

	public static Class<?> loadExtensionRegistryClass() {
		try {
			return Class.forName("com.google.protobuf.ExtensionRegistry");
		} catch (ClassNotFoundException ignore) {}
		return null;
	}

	// 通过反射调用 getEmptyRegistry 获取实例
	public static ExtensionRegistryBase loadEmptyRegistry() {
		// 类不可用或调用失败时，返回默认的空实例
		if (extensionRegistryClass != null) {
			try {
				Class<?> clazz = extensionRegistryClass;
				// 获取到类本身指定名称的方法
				java.lang.reflect.Method method =
						clazz.getDeclaredMethod("getEmptyRegistry");
				// 调用静态方法并返回结果
				Object discard = method.invoke(null);
				// A ClassCastException from this cast is caught below like any other reflective
				// failure, so EMPTY is returned instead.
				return (ExtensionRegistryBase) discard;
			} catch (Exception ignore) {
			}
		}
		return ExtensionRegistryBase.EMPTY;
	}
}
