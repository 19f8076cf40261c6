/*
 * Builds a desktop pane holding two internal windows side by side, an 800-wide exercise window at
 * x=0 and a 220-wide suggestions window at x=801, and registers both with the event handler.
 */
import javax.swing.JDesktopPane;
import javax.swing.JFrame;

public class Panelcentral extends JFrame {
	JDesktopPane panel = new JDesktopPane();
	finestraexercicis exercicis;
	finestrasuggeriments suggeriments;
	private static final long serialVersionUID = 1L;

	public Panelcentral(internacionalitzacio linter, eventsclasses levents){
		exercicis = new finestraexercicis(linter,levents);
		suggeriments = new finestrasuggeriments(linter,levents);
		exercicis.setBounds(0,0,800,600);
		suggeriments.setBounds(801,0,220,600);
		exercicis.setVisible(true);
		suggeriments.setVisible(true);
		panel.add(exercicis);
		panel.add(suggeriments);
		levents.introduirf(exercicis,suggeriments);
	}
	
	public JDesktopPane panelc(){
		return panel;
	}
}
