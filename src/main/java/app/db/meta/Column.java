package app.db.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列注解
 * 表示一个字段对应数据库的一列
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /**
     * 列名
     */
    String name();

    /**
     * 是否自增，默认为 true
     */
    boolean autoGen() default true;

    /**
     * 是否是主键，默认为 false
     */
    boolean isId() default false;

    /**
     * 对应的属性，默认为空字符串
     */
    String property() default "";
}
