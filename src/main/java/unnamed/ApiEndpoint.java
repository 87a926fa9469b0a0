package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The path of a call, relative to the client's base URL, where {name} parts are filled from
 * PathParam arguments. ApiRetrofit sends a call with a BodyParam as POST, any other as GET.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiEndpoint {
    /**
     * A path starting with / resolves against the host root, which drops the base URL's own path.
     */
    String value();
}
