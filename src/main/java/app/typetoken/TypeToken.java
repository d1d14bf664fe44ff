package app.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Represents a generic type {@code T}. Java doesn't yet provide a way to represent generic types, so this class does.
 * Forces clients to create a subclass of this class which enables retrieval the type information even at runtime.
 * 表示泛型类型t
 * Java 还没有提供表示泛型类型的方法，所以这个类就是。
 * 强制客户端创建该类的子类，即使在运行时也能检索类型信息。
 *
 * <p>For example, to create a type literal for {@code List<String>}, you can create an empty anonymous inner class:
 *
 * <pre>
 * {@code TypeToken<List<String>> list = new TypeToken<List<String>>(){};}
 * </pre>
 *
 * <p>This syntax cannot be used to create type literals that have wildcard parameters, such as {@code
 * Class<?>} or {@code List<? extends CharSequence>}.
 */
public class TypeToken<T> {

    /**
     * 提取子类的父类的第一个类型参数; 父类没有参数化时抛出异常
     */
    public static Type getSuperclassTypeArgument(Class<?> subclass) {
        // Only a subclass declared with a type argument, such as new TypeToken<List<String>>(){},
        // has a parameterized superclass. A raw subclass gives a Class and is rejected.
        Type superclass = subclass.getGenericSuperclass();
        if ((superclass instanceof Class)) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        Type[] actualTypeArguments = parameterized.getActualTypeArguments();
        // Only the first type argument is used.
        return $Gson$Types.canonicalize(actualTypeArguments[0]);
    }

    public final Type type;
    public final Class<? super T> rawType;
    /**
     * Computed once. The type is final, so the hash never changes after construction.
     */
    public final int hashCode;

    public static <T> TypeToken<T> get(Class<T> type) {
        return new TypeToken<>(type);
    }

    @SuppressWarnings("unchecked")
    public static TypeToken<?> getFromType(Type type) {
        return new TypeToken(type);
    }

    /**
     * Works only from a subclass. For a plain TypeToken the superclass is Object, which is a
     * Class, so this throws.
     */
    public TypeToken() {
        //类型参数由匿名子类的父类声明得到
        this.type = getSuperclassTypeArgument(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hashCode = type.hashCode();
    }

    public TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize(com.google.gson.internal.$Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    /**
     * Returns the raw (non-generic) type for this type.
     */
    public final Class<? super T> getRawType() {
        return rawType;
    }

    /**
     * Gets underlying {@code Type} instance.
     */
    public final Type getType() {
        return type;
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final boolean equals(Object o) {
        // Only the type is compared; the token's own class, anonymous or not, does not matter.
        return o instanceof TypeToken<?> && $Gson$Types.equals(type, ((TypeToken<?>) o).type);
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
