/*
 * Parses a byte range into a tree of atoms. Each atom has an 8-byte header of two little-endian
 * ints, type then size, where size counts the bytes after the header. parseContainer walks sibling
 * atoms, recursing into list atoms and handing the rest to createAtom, which returns null for
 * unknown types so they are skipped. A parsed track header's id becomes the fileFormat for the
 * atoms after it in the same container, so order within a container matters.
 */
package unnamed;

import androidx.annotation.Nullable;

@Deprecated
public final class ContainerAtom implements Atom {

    public final int type;
    public final ImmutableList<Atom> children;

    public ContainerAtom(int type, ImmutableList<Atom> children) {
        this.type = type;
        this.children = children;
    }

    @Override
    public int getType() {
        return type;
    }

    // Types are four-character codes read as little-endian ints.
    @Nullable
    public static Atom createAtom(int type, int fileFormat, ParsableByteArray atomData) {
        switch (type) {
            case 1852994675:
                return StringAtom.parse(atomData);
            case 1718776947:
                return SampleAtom.parse(fileFormat, atomData);
            case 1752331379:
                return TrackHeaderAtom.parse(atomData);
            case 1751742049:
                return ChannelAtom.parse(atomData);
            default:
                return null;
        }
    }

    /**
     * Returns the first direct child whose runtime class is exactly classType, so subclasses do
     * not match. Returns null if there is none.
     */
    @Nullable
    public <T extends Atom> T getChild(Class<T> classType) {
        @Nullable T result = null;
        for (Atom atom : children) {
            if (atom.getClass() == classType) {
                result = (T) atom;
                break;
            }
        }
        return result;
    }

    public static ContainerAtom parseContainer(int type, ParsableByteArray parent) {
        ImmutableList.AtomChildListBuilder<Atom> children =
                new ImmutableList.AtomChildListBuilder<Atom>();
        int limit = parent.limit();
        // -2 is passed to createAtom until a track header in this container has been parsed.
        int fileFormat = -2;
        // Strictly more than 8 bytes must remain, so a trailing bare header or anything shorter
        // ends the loop.
        while ((parent.bytesLeft()) > 8) {
            int atomType = parent.readLittleEndianInt();
            int atomSize = parent.readLittleEndianInt();
            // A negative size, or one past the remaining bytes, stops parsing and keeps the atoms
            // already read.
            if (atomSize < 0 || atomSize > parent.bytesLeft()) {
                break;
            }
            // The limit is narrowed to the atom's end so child parsing cannot run into the next
            // sibling. For example, a header read from position 0 with size 20 gives end 28.
            // Afterwards the position moves to 28 and the limit returns to its old value.
            int atomPosition = parent.getPosition() + atomSize;
            parent.setLimit(atomPosition);
            Atom atom = null;
            if (atomType == 1414744396) {
                // A list atom's first int is the type given to the nested container.
                int childAtomType = parent.readLittleEndianInt();
                atom = parseContainer(childAtomType, parent);
            } else {
                atom = createAtom(atomType, fileFormat, parent);
            }
            if (atom != null) {
                if (atom.getType() == 1752331379) {
                    fileFormat = ((TrackHeaderAtom) atom).getTrackId();
                }
                children.add(atom);
            }
            parent.setPosition(atomPosition);
            parent.setLimit(limit);
        }
        return new ContainerAtom(type, children.build());
    }

}
