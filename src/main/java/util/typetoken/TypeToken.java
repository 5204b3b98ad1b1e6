/*
 * Holds a generic Type at runtime, taken from an explicit Type or from the type argument of an
 * anonymous subclass such as new TypeToken<List<String>>(){}. The type is canonicalized through
 * Gson's $Gson$Types and its raw class is derived from it. Equality and hashing use only the
 * canonical type.
 */
package util.typetoken;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {

    public final Class<? super T> rawType;

    public final Type type;

    public final int hashCode;

    public TypeToken() {
        Type superclass = this.getClass().getGenericSuperclass();
        // A direct new TypeToken<X>() has a plain Class as superclass, with no type argument to
        // read, so it is rejected.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        this.type =
                $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        // The hash is computed once because type is final.
        this.hashCode = this.type.hashCode();
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hashCode = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Tokens made through different constructors or subclasses are equal when their canonical
        // types match.
        return o instanceof TypeToken<?>
                && $Gson$Types.equals(this.type, ((TypeToken<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return this.hashCode;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }

}
