/*
 * Runtime-retained annotation, allowed only on types, naming a Parser implementation class that
 * reflection can read back from the annotated type.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import tasks.Parser;

@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE })
public @interface ParserAnnotation {
    Class<? extends Parser> parser();
}
