/*
 * Internal window with a read-only text area for the statistics string the controller passes in.
 * mostrar replaces the whole text and an empty string clears it; modificar retitles the window
 * after a language switch.
 */
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Finestra de suggeriments: les estadistiques dels grups que forma la linia de tall.
 */
public class finestrasuggeriments extends JInternalFrame {
	internacionalitzacio inter;
	JTextArea text = new JTextArea();
	private static final long serialVersionUID = 1L;

	public finestrasuggeriments(internacionalitzacio i, eventsclasses e){
		super(i.getString("Suggeriments"),true,false,true,true);
		inter=i;
		text.setEditable(false);
		add(new JScrollPane(text));
	}

	public void mostrar(String estadistiques){
		text.setText(estadistiques);
	}

	public void modificar(){
		setTitle(inter.getString("Suggeriments"));
	}
}
