/*
 * Wraps a 32-bit int whose bits are read as an unsigned value from 0 to 2^32-1. Addition,
 * subtraction and multiplication use plain int operations, so results wrap modulo 2^32, while
 * division, remainder, comparison, widening and text conversion are delegated to UnsignedMath.
 * fromLong and fromBigInteger reject values outside that range before narrowing to int.
 */
package unnamed;

import java.math.BigInteger;

import javax.annotation.CheckForNull;

@IgnorableMarker
@EmulatedCompatible(emulated = true)
public final class UnsignedInteger extends Number implements Comparable<UnsignedInteger>
{

    public final int value;

    public static final UnsignedInteger ZERO = fromInt(0);
    public static final UnsignedInteger ONE = fromInt(1);
    /**
     * All 32 bits set, read unsigned as 4294967295.
     */
    public static final UnsignedInteger MAX_VALUE = fromInt(-1);


    public UnsignedInteger(int value)
    {
        this.value = value & 0xFF_FF_FF_FF;
    }

    public static UnsignedInteger parse(String value)
    {
        return parse(value, 10);
    }


    public static UnsignedInteger parse(String value, int radix)
    {
        return fromInt(UnsignedMath.parseUnsignedInt(value, radix));
    }


    public static UnsignedInteger fromInt(int value){
        return new UnsignedInteger(value);
    }


    public static UnsignedInteger fromLong(long value){
        // Passes only if no bits above the low 32 are set, so 4294967296L or -1L fails.
        Preconditions3.checkArgument((value & 0x00_00_00_00_FF_FF_FF_FFL) == value,
                "value (%s) is outside the range for an unsigned integer value", value);
        return fromInt((int) value);
    }

    public static UnsignedInteger fromBigInteger(BigInteger value){
        Preconditions3.checkNotNull(value);
        // A non-negative value needs at most 32 bits, so 2^32-1 passes and 2^32 fails; intValue
        // then keeps its low 32 bits.
        Preconditions3.checkArgument(value.signum() >= 0 && value.bitLength() <= Integer.SIZE,
                "value (%s) is outside the range for an unsigned integer value",value);
        return fromInt(value.intValue());
    }


    public UnsignedInteger plus(UnsignedInteger val)
    {
        // Addition wraps too: MAX_VALUE plus ONE gives ZERO.
        return fromInt(value + Preconditions3.checkNotNull(val).value);
    }

    public UnsignedInteger minus(UnsignedInteger val)
    {
        // Wraps below zero: ZERO minus ONE gives MAX_VALUE.
        return fromInt(value - Preconditions3.checkNotNull(val).value);
    }


    @ClassMarkerFour
    public UnsignedInteger times(UnsignedInteger val)
    {
        // Wraps on overflow: 65536 times 65536 gives 0.
        return fromInt(value * Preconditions3.checkNotNull(val).value);
    }


    public UnsignedInteger dividedBy(UnsignedInteger val)
    {
        return fromInt(UnsignedMath.divide(value, Preconditions3.checkNotNull(val).value));
    }


    public UnsignedInteger remainder(UnsignedInteger val)
    {
        return fromInt(UnsignedMath.remainder(value, Preconditions3.checkNotNull(val).value));
    }

    @Override
    public int intValue()
    {
        return value;
    }

    @Override
    public long longValue()
    {
        return UnsignedMath.toLong(value);
    }

    @Override
    public float floatValue()
    {
        return longValue();
    }

    @Override
    public double doubleValue()
    {
        return longValue();
    }



    public BigInteger toBigInteger()
    {
        return BigInteger.valueOf(longValue());
    }

    @Override
    public int compareTo(UnsignedInteger that)
    {
        Preconditions3.checkNotNull(that);
        return UnsignedMath.compare(value, that.value);
    }

    @Override
    public boolean equals(@CheckForNull Object object)
    {
        if ((object instanceof UnsignedInteger) == false) {
            return false;
        }

        UnsignedInteger that = (UnsignedInteger) object;

        // Equality and hashCode both use the raw bits, so equal values share a hash.
        return value == that.value;
    }


    @Override
    public int hashCode()
    {
        return value;
    }

    public String toString(int radix)
    {
        return UnsignedMath.toString(value, radix);
    }

    @Override
    public String toString()
    {
        return toString(10);
    }
}
