/*
 * Type-level annotation, kept at runtime so reflection can read it, whose single value selects a
 * DispatchMode.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DispatchPolicy {
    DispatchMode value() default DispatchMode.DEFAULT; // 默认为 DEFAULT
}
