package users.uct.wheaton.No1_EinsteinSolidMultProb_pkg;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;

/** Einstein solids A and B, of NA and NB oscillators, sharing Et energy units. */
public class No1_EinsteinSolidMultProb extends Model {

	No1_EinsteinSolidMultProbSimulation _simulation;

	int NA, NB, Et;
	/** Indexed by qA, with Et - qA units in B: ΩA, ΩB, ΩT = ΩA·ΩB, probability (%), S/k = ln Ω. */
	double[] OmegaA, OmegaB, OmegaT, Prob, EntropyA, EntropyB, EntropyT;
	/** The total number of microstates. */
	double OmegaTotal;

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> new No1_EinsteinSolidMultProb(null));
	}

	/** The applet is the web page's, or null. */
	public No1_EinsteinSolidMultProb(LauncherApplet applet) {
		_applet = applet;
		new No1_EinsteinSolidMultProbSimulation(this, null, null, null, applet == null);
	}

	public int _getPreferredStepsPerDisplay() { return 1; }

	@Override
	public void _reset() {
		NA = 3;
		NB = 3;
		Et = 6;
		calculate();
	}

	/** Computes the results in new arrays. */
	public void calculate() {
		// qA runs from 0 to Et inclusive, so Et = 6 gives 7 entries; Et = -1 gives empty arrays
		// and a negative size below that throws.
		int n = Et + 1;
		OmegaA = new double[n];
		OmegaB = new double[n];
		OmegaT = new double[n];
		Prob = new double[n];
		EntropyA = new double[n];
		EntropyB = new double[n];
		EntropyT = new double[n];
		OmegaTotal = 0;
		for (int qA = 0; qA < n; qA++) {
			OmegaA[qA] = omega(NA, qA);
			OmegaB[qA] = omega(NB, Et - qA);
			OmegaT[qA] = OmegaA[qA] * OmegaB[qA];
			OmegaTotal += OmegaT[qA];
			EntropyA[qA] = Math.log(OmegaA[qA]);
			EntropyB[qA] = Math.log(OmegaB[qA]);
			// An Ω of 0, as from N = 0 with q > 0, makes the logarithm -Infinity.
			EntropyT[qA] = Math.log(OmegaT[qA]);
		}
		for (int qA = 0; qA < n; qA++) Prob[qA] = 100 * OmegaT[qA] / OmegaTotal;
	}

	/** The multiplicity (q+N-1)! / (q! (N-1)!) of N oscillators holding q units. */
	static double omega(int N, int q) {
		double omega = 1;
		// Multiplying before dividing keeps each step the exact C(N-1+i, i): N = 3, q = 2 gives 3,
		// then 6.
		for (int i = 1; i <= q; i++) omega = omega * (N - 1 + i) / i;
		return omega;
	}
}
