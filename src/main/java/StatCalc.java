/**
 * Running statistics of the values entered: count, sum, mean, standard deviation, max and min.
 * With no value entered, the mean, SD, max and min are NaN.
 */
public class StatCalc {

	private int count;
	private double sum;
	private double squareSum;
	private double max = Double.NaN;
	private double min = Double.NaN;

	/**
	 * Add a value to the statistics
	 * 
	 * @param num : value to enter
	 * 
	 */

	void enter(double num) {
		count++;
		sum += num;
		squareSum += num * num;
		if (count == 1 || num > max)
			max = num;
		if (count == 1 || num < min)
			min = num;
	}

	double getSum() {
		return sum;
	}

	double getMean() {
		return sum / count;
	}

	// Population standard deviation of the values entered
	double getStandardDeviation() {
		double mean = getMean();
		return Math.sqrt(Math.max(0.0, squareSum / count - mean * mean));
	}

	double getMax() {
		return max;
	}

	double getMin() {
		return min;
	}
}
