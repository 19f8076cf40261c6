/*
 * Builds a menu bar with four menus whose labels come from inter.getString keys, and routes each
 * menu choice to the matching eventsclasses method. The constructor registers this object as
 * listener on every item and starts delete, print, save-image and both clustering items disabled.
 * It then selects the radio item matching inter.idioma() and, as its last step, hands itself to
 * ev.introduirmenu. modificar relabels every item after a language change, and the enabled_
 * methods switch groups of items on or off.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

public class Menup extends JFrame implements ActionListener {

	JMenuItem jm1;
	JMenuItem jm2;
	JMenuItem jm3;
	JMenuItem jm4;
	JMenuItem jm5;
	JMenuItem jm6;
	JMenuItem jm7;
	JMenuItem jm8;
	JMenuItem jm9;
	JMenuItem jm11;
	JMenuItem jm12;
	JMenuItem jm13;
	JMenuItem jm14;
	JRadioButtonMenuItem catala;
	JRadioButtonMenuItem castella;
	JRadioButtonMenuItem angles;
	JMenuBar mb;
	JMenu m1;
	JMenu m2;
	JMenu m3;
	JMenu m4;
	internacionalitzacio inter;     // elements de internacionalització
	/**
	 * Receives every menu action, and is also given this menu at the end of the constructor.
	 */
	eventsclasses ev;
	private static final long serialVersionUID = 1L;

	public Menup(internacionalitzacio i, eventsclasses m) {
		inter = i;
		ev = m;
		mb = new JMenuBar();
		m1 = new JMenu(inter.getString("Arxiu"));
		jm13 = new JMenuItem(inter.getString("Nou"));
		jm13.addActionListener(this);
		jm1 = new JMenuItem(inter.getString("Obrir"));
		jm1.addActionListener(this);
		jm2 = new JMenuItem(inter.getString("Guardar"));
		jm2.addActionListener(this);
		jm14 = new JMenuItem(inter.getString("Tancar"));
		jm14.addActionListener(this);
		jm3 = new JMenuItem(inter.getString("Afegir"));
		jm3.addActionListener(this);
		jm4 = new JMenuItem(inter.getString("Eliminar"));
		// Delete stays disabled until enabled_eliminar(true) is called.
		jm4.setEnabled(false);
		jm4.addActionListener(this);
		jm5 = new JMenuItem(inter.getString("Imprimir"));
		// Printing and saving as an image stay disabled until enabled_impri_guard_imatge(true) is
		// called.
		jm5.setEnabled(false);
		jm5.addActionListener(this);
		jm6 = new JMenuItem(inter.getString("Guardarim"));
		jm6.setEnabled(false);
		jm6.addActionListener(this);
		jm7 = new JMenuItem(inter.getString("Sortir"));
		jm7.addActionListener(this);
		m1.add(jm13);
		m1.add(jm1);
		m1.add(jm2);
		m1.add(jm14);
		m1.add(new JSeparator());
		m1.add(jm3);
		m1.add(jm4);
		m1.add(new JSeparator());
		m1.add(jm5);
		m1.add(jm6);
		m1.add(new JSeparator());
		m1.add(jm7);
		mb.add(m1);

		m2 = new JMenu(inter.getString("Clustering"));
		jm8 = new JMenuItem(inter.getString("diagramausuari"));
		// Both clustering items start disabled, and enabled_dendo switches them together.
		jm8.setEnabled(false);
		jm8.addActionListener(this);
		jm9 = new JMenuItem(inter.getString("diagramacomplet"));
		jm9.setEnabled(false);
		jm9.addActionListener(this);
		m2.add(jm8);
		m2.add(jm9);
		mb.add(m2);

		m3 = new JMenu(inter.getString("Idioma"));
		// The ButtonGroup keeps at most one language item selected, so selecting one clears the
		// others.
		ButtonGroup magrup = new ButtonGroup();
		catala = new JRadioButtonMenuItem(inter.getString("Catala"));
		catala.addActionListener(this);
		magrup.add(catala);
		m3.add(catala);
		castella = new JRadioButtonMenuItem(inter.getString("Castella"));
		castella.addActionListener(this);
		magrup.add(castella);
		m3.add(castella);
		angles = new JRadioButtonMenuItem(inter.getString("Angles"));
		angles.addActionListener(this);
		magrup.add(angles);
		m3.add(angles);
		mb.add(m3);

		m4 = new JMenu(inter.getString("Ajuda"));
		jm11 = new JMenuItem(inter.getString("Contingut"));
		jm11.addActionListener(this);
		jm12 = new JMenuItem(inter.getString("Sobre"));
		jm12.addActionListener(this);
		m4.add(jm11);
		m4.add(jm12);
		mb.add(m4);

		// The current language is preselected here, and an idioma() value other than the three
		// keys leaves no item selected.
		if (inter.idioma().equals("catala")) {
			catala.setSelected(true);
		}
		if (inter.idioma().equals("castella")) {
			castella.setSelected(true);
		}
		if (inter.idioma().equals("angles")) {
			angles.setSelected(true);
		}
		// This runs last, after every item has been created and added, so ev receives a fully
		// built menu.
		ev.introduirmenu(this);
	}

	/**
	 * The bar is returned for the caller to install, since this class never installs it on a
	 * frame.
	 */
	public JMenuBar Menuprog() {
		return mb;
	}

	public void modificar() { // metode per a internacionalitzar el menu
							  // despres de haver canviat l'idioma
		m1.setText(inter.getString("Arxiu"));
		m2.setText(inter.getString("Clustering"));
		m3.setText(inter.getString("Idioma"));
		m4.setText(inter.getString("Ajuda"));
		jm1.setText(inter.getString("Obrir"));
		jm2.setText(inter.getString("Guardar"));
		jm3.setText(inter.getString("Afegir"));
		jm4.setText(inter.getString("Eliminar"));
		jm5.setText(inter.getString("Imprimir"));
		jm6.setText(inter.getString("Guardarim"));
		jm7.setText(inter.getString("Sortir"));
		jm8.setText(inter.getString("diagramausuari"));
		jm9.setText(inter.getString("diagramacomplet"));
		jm11.setText(inter.getString("Contingut"));
		jm12.setText(inter.getString("Sobre"));
		jm13.setText(inter.getString("Nou"));
		jm14.setText(inter.getString("Tancar"));
		catala.setText(inter.getString("Catala"));
		castella.setText(inter.getString("Castella"));
		angles.setText(inter.getString("Angles"));
		// Reselecting after relabelling keeps the radio state in line with inter once the language
		// has changed.
		if (inter.idioma().equals("catala")) {
			catala.setSelected(true);
		}
		if (inter.idioma().equals("castella")) {
			castella.setSelected(true);
		}
		if (inter.idioma().equals("angles")) {
			angles.setSelected(true);
		}
	}

	public void enabled_dendo(boolean decision) {
		jm8.setEnabled(decision);
		jm9.setEnabled(decision);
	}
	public void enabled_impri_guard_imatge(boolean decision){
		jm5.setEnabled(decision);
		jm6.setEnabled(decision);
	}
	public void enabled_eliminar(boolean decision){
		jm4.setEnabled(decision);
	}

	/**
	 * Each source is compared by identity against every item in turn, so only the branch for the
	 * clicked item runs.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == jm1) { // cas obrir projecte
			ev.Obrirprojecte();
		}
		if (e.getSource() == jm2) { // cas guardar projecte
			ev.Guardarprojecte();
		}
		if (e.getSource() == jm3) { // cas afegir una nova ordenació.
			ev.afegirusuari();
		}
		if (e.getSource() == jm4) { // cas eliminar una ordenació.
			ev.treureusuari();
		}
		if (e.getSource() == jm5) { // cas imprimir dendograma o arbre jeràrquic de grups
			ev.Imprimir();
		}
		if (e.getSource() == jm6) { // cas guardar panell en imatge
			ev.guardarimatge();
		}
		if (e.getSource() == jm7) { // cas sortir
			// The application exits only when Guardarprojecte2 returns true; otherwise it stays
			// open.
			if (ev.Guardarprojecte2()) {
				System.exit(0);
			}
		}
		if (e.getSource() == jm8) { // cas fer el clustering dendograma de les
			// ordeancions del usuari en concret.
			ev.pintardendograma(1);
		}
		if (e.getSource() == jm9) { // cas fer el clustering dendograma del
			// conjunt de ordenacions
			ev.pintardendograma(0);
		}
		if (e.getSource() == jm11) { // cas menu contingut ajuda(0)
			ev.ajuda(0);
		}
		if (e.getSource() == jm12) { // cas menú sobre ajuda(1)
			ev.ajuda(1);
		}
		if (e.getSource() == jm13) { // cas menú nou.
			ev.nou();
		}
		if (e.getSource() == jm14) { // cas menú tancar.
			ev.tancar();
		}
		// These strings are the same keys that idioma() is compared against in the constructor and
		// in modificar.
		if (e.getSource() == catala) {
			ev.canviidioma("catala");
		}
		if (e.getSource() == castella) {
			ev.canviidioma("castella");
		}
		if (e.getSource() == angles) {
			ev.canviidioma("angles");
		}
	}
}
