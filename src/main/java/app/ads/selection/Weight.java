/*
 * Mutable weight of one pooled item, plus the half-open range from start to end that pickWeighted
 * fills in for a draw.
 */
package app.ads.selection;

public class Weight implements Cloneable {
    public int weight;
    public int start;
    public int end;

    public Weight() {
    }

    public Weight(int weight) {
        this.weight = weight;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Weight result;

        try {
            result = (Weight) super.clone();
        } catch (CloneNotSupportedException ex) {
            // This fallback copies only weight, leaving start and end at 0.
            result = new Weight(this.weight);
        }

        return result;
    }
}
