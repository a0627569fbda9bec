package unnamed;

/**
 * The mean is sum / count; halving both below keeps that ratio nearly unchanged.
 */
public class RunningAverage2 {

	public float sum;
	public int count;
 
	public void add(float newValue) {
 this.sum += newValue;
 this.count ++;
 // halve both before the counter can overflow
 if(this.count==Integer.MAX_VALUE) {
 this.sum /= 2;
 this.count /= 2;
}
	}

}
