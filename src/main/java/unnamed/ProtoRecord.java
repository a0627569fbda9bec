/*
 * A message type with five optional fields bound to tags 1 to 5 through @ProtoTag: three INT32,
 * one INT64 and one BOOL. Fields are set one tag at a time by fillTagValue and copied field by
 * field by the copy constructor. equals compares all five fields. hashCode caches its result in
 * the inherited hashCode field.
 */
package unnamed;

public final class ProtoRecord extends ProtoMessage {


    /**
     * These default constants are not read by any method here; DEFAULT_INT_ZERO_ALIAS is the same
     * boxed Integer as DEFAULT_INT_ZERO.
     */
    public static final Integer DEFAULT_INT_ZERO = 0;
    public static final Integer DEFAULT_SEVEN = 7;
    public static final Integer DEFAULT_INT_ZERO_ALIAS = DEFAULT_INT_ZERO;

    public static final Long DEFAULT_LONG_ZERO = 0L;

    public static final Boolean DEFAULT_BOOL = false;

    /* tags */
    public static final int TAG_1 = 1;
    public static final int TAG_2 = 2;
    public static final int TAG_3 = 3;
    public static final int TAG_4 = 4;
    public static final int TAG_5 = 5;


    public ProtoRecord() {
    }



    @ProtoTag(tag = TAG_1, type = FieldType.INT32)
    public Integer intTag1;
    @ProtoTag(tag = TAG_2, type = FieldType.INT32)
    public Integer intTag2;
    @ProtoTag(tag = TAG_3, type = FieldType.INT32)
    public Integer intTag3;
    @ProtoTag(tag = TAG_4, type = FieldType.INT64)
    public Long longTag4;
    @ProtoTag(tag = TAG_5, type = FieldType.BOOL)
    public Boolean boolTag5;



    /**
     * A null original returns after super(original) and leaves every field null; otherwise each
     * field reference is copied.
     */
    public ProtoRecord(ProtoRecord original) {
        super(original);
        if(original == null) {
            return;
        }
        intTag1 = original.intTag1;
        intTag2 = original.intTag2;
        intTag3 = original.intTag3;
        longTag4 = original.longTag4;
        boolTag5 = original.boolTag5;
    }



    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof ProtoRecord)) {
            return false;
        }

        ProtoRecord _other = (ProtoRecord) other;
        return equals(intTag1, _other.intTag1) &&
                equals(intTag2, _other.intTag2) &&
                equals(intTag3, _other.intTag3) &&
                equals(longTag4, _other.longTag4) &&
                equals(boolTag5, _other.boolTag5);
    }

    @Override
    public final int hashCode() {
        // A cached value of 0 means not yet computed. fillTagValue does not reset it, so the hash
        // keeps the field values from the first call that produced a nonzero result.
        int result = hashCode;
        if (result == 0) {

            result = (intTag1 != null ? intTag1.hashCode() : 0);

            // Each field's hash is folded in with factor 37, with null counting as 0. For
            // intTag1=1, intTag2=2 and the rest null: 1, then 39, then 1443, then 53391, then
            // 1975467.
            result = result * 37 + (intTag2 != null ? intTag2.hashCode() : 0);

            result = result * 37 + (intTag3 != null ? intTag3.hashCode() : 0);

            result = result * 37 + (longTag4 != null ? longTag4.hashCode() : 0);

            result = result * 37 + (boolTag5 != null ? boolTag5.hashCode() : 0);

            hashCode = result;
        }
        return result;
    }


    @Override
    public final ProtoRecord fillTagValue(int tag, Object tagValue) {
        // Unknown tags are ignored. The value is cast to the field's boxed type, so a mismatched
        // value throws ClassCastException.
        switch (tag) {
            case TAG_1: intTag1 = (Integer) tagValue; break;
            case TAG_2: intTag2 = (Integer) tagValue; break;
            case TAG_3: intTag3 = (Integer) tagValue; break;
            case TAG_4: longTag4 = (Long) tagValue; break;
            case TAG_5: boolTag5 = (Boolean) tagValue; break;
        }
        return this;
    }
}
