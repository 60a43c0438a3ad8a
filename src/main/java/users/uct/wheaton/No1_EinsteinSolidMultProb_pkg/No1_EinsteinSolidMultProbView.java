/*
 * Builds two Swing windows out of named elements and keeps them in step with the model's arrays.
 * Each element is registered by name through add or frame, so getComponent and
 * getConfigurableElement can reach it later. Pressing Enter in the NA, NB or Et field stores a
 * whole number in the model, and the Calculate button then runs calculate() and update(). update()
 * rewrites the input fields and the total on every call, but redraws the three charts and the
 * table only when the model holds a new ΩT array.
 */
package users.uct.wheaton.No1_EinsteinSolidMultProb_pkg;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;

import org.colos.ejs.library.View;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

/**
 * The plottingFrame draws the isolated system and takes the inputs; the DataTableFrame charts and
 * tabulates the results against qA.
 */
public class No1_EinsteinSolidMultProbView implements View {

	/** A named part of the view; setProperty returns the element, so calls chain. */
	public class Element {

		private final Component component;
		/**
		 * Used by show for text fields, so a field given no "format" property shows whole numbers,
		 * such as 462.
		 */
		private DecimalFormat format = new DecimalFormat("0");

		Element(Component component) { this.component = component; }

		/** Sets a property from a quoted constant, such as "\"605,570\"" for a size. */
		public Element setProperty(String property, String value) {
			// Quotes are stripped, so "\"605,570\"" becomes 605,570; for a size, text without a
			// comma or with a non-number throws.
			String v = value.replace("\"", "");
			switch (property) {
			case "title":
				// A title on anything other than a JFrame goes to a chart, so that component must
				// be a ChartPanel or the cast in plot() throws.
				if (component instanceof JFrame) ((JFrame) component).setTitle(v);
				else plot().getChart().setTitle(v);
				break;
			case "size":
				String[] wh = v.split(",");
				Dimension size = new Dimension(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]));
				// A frame takes its size at once, while other components get a preferred size that
				// their layout uses.
				if (component instanceof JFrame) component.setSize(size);
				else component.setPreferredSize(size);
				break;
			case "text":
				if (component instanceof JLabel) ((JLabel) component).setText(v);
				else ((AbstractButton) component).setText(v);
				break;
			case "format":
				format = new DecimalFormat(v);
				break;
			case "titleX":
				plot().getDomainAxis().setLabel(v);
				break;
			case "titleY":
				plot().getRangeAxis().setLabel(v);
				break;
			// The cast holds because createXYLineChart gives the chart a numeric domain axis. A
			// property matching no case has no effect.
			case "xFormat":
				((NumberAxis) plot().getDomainAxis()).setNumberFormatOverride(new DecimalFormat(v));
			}
			return this;
		}

		private XYPlot plot() { return ((ChartPanel) component).getChart().getXYPlot(); }
	}

	private final No1_EinsteinSolidMultProb m;
	private final Map<String, Element> elements = new HashMap<>();
	private final XYPlot mult, prob, entropy;
	/** The ΩT shown: calculate() makes new arrays, so the same one means nothing changed. */
	private double[] shown = {};
	private final AbstractTableModel rows = new AbstractTableModel() {
		// There is one row for each qA from 0 to Et, counted from the drawn ΩT array.
		public int getRowCount() { return shown.length; }

		public int getColumnCount() { return 6; }

		public String getColumnName(int column) {
			return new String[] {"qA", "Omega A", "qB", "Omega B", "Omega Total", "Probability (%)"}[column];
		}

		public Class<?> getColumnClass(int column) { return Double.class; }

		public Object getValueAt(int qA, int column) {
			// qB comes from the row count. With Et 6 there are 7 rows, so row qA 2 shows qB 4.
			return new double[] {qA, m.OmegaA[qA], shown.length - 1 - qA, m.OmegaB[qA], shown[qA], m.Prob[qA]}[column];
		}
	};

	public No1_EinsteinSolidMultProbView(No1_EinsteinSolidMultProbSimulation simulation, String viewClassName,
							Component viewContainer) {
		m = (No1_EinsteinSolidMultProb) simulation.getModel();

		Box plotting = frame("plottingFrame");
		Box top = add(plotting, "Panel", Box.createVerticalBox());
		label(row(top, "SubPanel"), "label");
		// The isolated system's bounding box, holding the boxes of A and B
		JPanel drawing = add(top, "DrawingPanel", new JPanel(new GridLayout(1, 2, 60, 0)));
		// The same 2-pixel line frames the whole system and each of the boxes for A and B. The
		// 60-pixel grid gap separates those two boxes.
		Border line = BorderFactory.createLineBorder(Color.BLACK, 2);
		drawing.setBorder(BorderFactory.createCompoundBorder(line, BorderFactory.createEmptyBorder(20, 80, 20, 80)));
		for (String name : new String[] {"LabelA", "LabelB"}) label(drawing, name).setBorder(line);
		row(top, "panel6");
		row(plotting, "panel3");
		JPanel inputs = add(plotting, "InputPanel", new JPanel(new GridLayout(0, 1)));
		label(row(inputs, "panel22"), "ALabel2");
		JPanel upper = row(inputs, "UpperPanel");
		// These lambdas write straight into the model's fields. Nothing is recalculated until
		// Calculate is pressed.
		input(upper, "NaFieldLabel", "NaField", v -> m.NA = v);
		input(upper, "NbFieldLabel", "NbField", v -> m.NB = v);
		JPanel energy = row(inputs, "EnergyPanel");
		label(energy, "EnergyLabel2");
		label(energy, "EnergyLabel22");
		label(energy, "EnergyLabel222");
		label(energy, "EnergyLabel223");
		input(row(inputs, "UpperPanel2"), "EtFieldLabel", "EtField", v -> m.Et = v);
		label(row(inputs, "LowerPanel"), "WarningLabel");
		// calculate() replaces the arrays, so the update that follows sees a new ΩT and redraws.
		add(row(inputs, "panel"), "CalculateButton", new JButton()).addActionListener(e -> {
			m.calculate();
			update();
		});

		Box table = frame("DataTableFrame");
		getComponent("DataTableFrame").setLocation(605, 0); // beside the plottingFrame
		Box plots = add(table, "PlotPanel", Box.createVerticalBox());
		// The keys are series 0, 1 and 2 in this order, and both draw and the display check boxes
		// rely on those indexes.
		mult = chart(plots, "MultPanel", "A", "B", "Total");
		prob = chart(plots, "ProbPanel", "Probability");
		JPanel shows = row(plots, "panel42");
		entropy = chart(plots, "EntropyPanel", "A", "B", "Total");
		// Each of these boxes hides or shows a whole chart.
		check(shows, "ShowEntropyCheckBox", getComponent("EntropyPanel")::setVisible);
		check(shows, "ShowProbabilities", getComponent("ProbPanel")::setVisible);
		Box lower = add(table, "LowerHalfPanel", Box.createVerticalBox());
		label(row(lower, "TopPanel"), "Label");
		add(lower, "DataTable", new JScrollPane(new JTable(rows)));
		JPanel output = row(lower, "OutputPanel");
		label(output, "OmegaTotalLabel");
		add(output, "OmegaTotalField", new JTextField(8)).setFocusable(false);
		JPanel display = row(table, "DisplayCheckPanel");
		label(display, "DisplayLabel");
		String[] solids = {"ShowA", "ShowB", "ShowTotal"};
		for (int i = 0; i < solids.length; i++) {
			// Series i belongs to both plots, so ShowA hides trace 0 in the multiplicity chart and
			// in the entropy chart.
			int series = i;
			check(display, solids[i], b -> {
				mult.getRenderer().setSeriesVisible(series, b);
				entropy.getRenderer().setSeriesVisible(series, b);
			});
		}
	}

	public Element getConfigurableElement(String name) { return elements.get(name); }

	@Override
	public Component getComponent(String name) { return elements.get(name).component; }

	@Override
	public void update() {
		show("NaField", m.NA);
		show("NbField", m.NB);
		show("EtField", m.Et);
		show("OmegaTotalField", m.OmegaTotal);
		// This is a reference comparison. Repeated calls, such as one on each timer tick, redo
		// only the fields until calculate() runs again.
		if (m.OmegaT == shown) return;
		shown = m.OmegaT;
		draw(mult, m.OmegaA, m.OmegaB, m.OmegaT);
		draw(prob, m.Prob);
		draw(entropy, m.EntropyA, m.EntropyB, m.EntropyT);
		// This runs after shown is replaced, so the table reads the new row count.
		rows.fireTableDataChanged();
	}

	/** Shows the value in the field's format, unless the field is being typed in. */
	private void show(String name, double value) {
		Element element = elements.get(name);
		JTextField field = (JTextField) element.component;
		String text = element.format.format(value);
		// A focused field is skipped so that the user's typing is not overwritten. Equal text is
		// skipped to avoid a needless edit.
		if (!field.isFocusOwner() && !text.equals(field.getText())) field.setText(text);
	}

	/** Draws results[i] against qA as the plot's trace i. */
	private static void draw(XYPlot plot, double[]... results) {
		for (int i = 0; i < results.length; i++) {
			// The dataset is the collection built in chart(), so it must hold at least as many
			// series as there are results.
			XYSeries trace = ((XYSeriesCollection) plot.getDataset()).getSeries(i);
			trace.clear();
			// Points are added without notification, and a single fireSeriesChanged redraws once
			// for the whole trace.
			for (int qA = 0; qA < results[i].length; qA++) trace.add(qA, results[i][qA], false);
			trace.fireSeriesChanged();
		}
	}

	private <T extends Component> T add(Container parent, String name, T component) {
		// A repeated name replaces the map entry, but both components stay in the window.
		elements.put(name, new Element(component));
		parent.add(component);
		return component;
	}

	private Box frame(String name) {
		// Only the Box is returned, and children go into it. Sizing and showing the window are
		// left to the "size" property and the simulation.
		JFrame window = new JFrame();
		Box content = Box.createVerticalBox();
		window.add(content);
		elements.put(name, new Element(window));
		return content;
	}

	private JPanel row(Container parent, String name) { return add(parent, name, new JPanel()); }

	/**
	 * Labels start empty, and a "text" property fills them.
	 */
	private JLabel label(Container parent, String name) { return add(parent, name, new JLabel("", JLabel.CENTER)); }

	/** A labelled input: Enter stores the typed whole number; other text leaves the model as it was. */
	private void input(Container parent, String labelName, String name, IntConsumer store) {
		label(parent, labelName);
		JTextField field = add(parent, name, new JTextField(8));
		field.addActionListener(e -> {
			try {
				// Surrounding spaces are trimmed, so " 5 " stores 5. Empty or non-numeric text
				// throws, and the catch leaves the model field unchanged.
				store.accept(Integer.parseInt(field.getText().trim()));
			} catch (NumberFormatException exc) { }
		});
	}

	/** A ticked check box that passes its state to show. */
	private void check(Container parent, String name, Consumer<Boolean> show) {
		JCheckBox box = add(parent, name, new JCheckBox("", true));
		// Every box starts ticked, matching the charts and traces, which start visible. The item
		// listener fires only when the state changes.
		box.addItemListener(e -> show.accept(box.isSelected()));
	}

	private XYPlot chart(Container parent, String name, String... keys) {
		XYSeriesCollection traces = new XYSeriesCollection();
		for (String key : keys) traces.addSeries(new XYSeries(key));
		// The title and axis labels start blank for the title, titleX and titleY properties. The
		// plot is returned so that callers can keep it for draw.
		return add(parent, name, new ChartPanel(ChartFactory.createXYLineChart("", "", "", traces))).getChart().getXYPlot();
	}
}
