/*
 * Immutable value that pairs a total byte count with a map of r3 entries keyed by string, and
 * returns them through s3's f() and e(). equals, hashCode and toString all derive from these two
 * values.
 */
package unnamed;

import java.util.Map;

public final class AssetPackStatesImpl extends s3 {

    public final long totalBytes;
    public final Map<String, r3> packStates;

    @Override
    public final Map<String, r3> e() {
        return packStates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any s3 counts as equal when f() and the e() maps match, not just instances of this
        // class.
        if (obj instanceof s3) {
            s3 other = (s3) obj;
            if (totalBytes == other.f()) {
                return packStates.equals(other.e());
            }
        }
        return false;
    }

    @Override
    public final long f() {
        return totalBytes;
    }

    public final int hashCode() {

        long total = totalBytes;


        // The long is folded to an int by xoring its two halves, then mixed with the map's hash.
        // For example, 2^32 + 1 folds to 1 ^ 1 = 0.
        return ((((int) (total ^ (total >>> 32))) ^ 1000003) * 1000003) ^ packStates.hashCode();
    }

    public final String toString() {
        long total = totalBytes;
        String packStatesText = String.valueOf(packStates);

        // 61 covers the 41 fixed characters plus up to 20 for the longest long,
        // -9223372036854775808.
        StringBuilder sb = new StringBuilder(packStatesText.length() + 61);

        sb.append("AssetPackStates{totalBytes=").append(total);
        sb.append(", packStates=").append(packStatesText).append("}");
        return sb.toString();
    }

    public AssetPackStatesImpl(long totalBytes, Map<String, r3> packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }
}
