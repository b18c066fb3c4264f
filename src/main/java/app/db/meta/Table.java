package app.db.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表注解
 * 标注在实体类上，表示这个类对应数据库中的一张表
 */
@Retention(RetentionPolicy.RUNTIME)  // 注解保留到运行时，通过反射读取
@Target(ElementType.TYPE)            // 只能标注在类型上
public @interface Table {

    /**
     * 表名
     */
    String name();

    /**
     * 表创建后的回调方法名，默认为空字符串
     */
    String onCreated() default "";
}
