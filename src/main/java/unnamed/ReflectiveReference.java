/*
 * Property reference whose getter and delegate are read from a reflected property object, which
 * computeReflected obtains from Reflection.reflectProperty. invoke returns get(), so the reference
 * also works as a no-argument function that yields the property value, and both getGetter and
 * getDelegate cast the reflected object to ReadableProperty.
 */
package unnamed;

public abstract class ReflectiveReference extends PropertyReferenceBase implements ReadableProperty {
    public ReflectiveReference() {
    }

    @SinceVersion(version = "1.4")
    public ReflectiveReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @SinceVersion(version = "1.1")
    public ReflectiveReference(Object receiver) {
        super(receiver);
    }

    @Override
    public ReadableProperty.Getter getGetter() {
        return ((ReadableProperty) getReflected()).getGetter();
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    @SinceVersion(version = "1.1")
    public Object getDelegate() {
        return ((ReadableProperty) getReflected()).getDelegate();
    }

    @Override
    public KFunctionBase computeReflected() {
        return Reflection.reflectProperty(this);
    }
}
