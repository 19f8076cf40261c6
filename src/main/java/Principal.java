/*
 * Main window and entry point: creates the translation object and the shared event handler, then
 * builds the toolbar, menu bar and central desktop area on top of them. Closing the window is
 * routed through the event handler's save check. Field initialisers run before the constructor
 * body, so the central panel exists before the toolbar and menu are created.
 */
import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class Principal extends JFrame {
	//internacionalitzacio
	internacionalitzacio inter = new internacionalitzacio();
	/**
	 * Every panel, menu and dialog receives this same handler, which is what connects them.
	 */
	eventsclasses ev = new eventsclasses(inter);
	//Paneles
	Panelbotons botons;
	Panelcentral pc = new Panelcentral(inter,ev);
	JPanel Panelsuperior =  new JPanel();
	//MENUS
	JMenuBar mb;
	private static final long serialVersionUID = 1L;
	
	public Principal(){
		//Caracteristiques del formulari
		this.setSize(600,600);
		this.setExtendedState(MAXIMIZED_BOTH);
		this.setIconImage(new ImageIcon(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/imatges/dendo.gif"))).getImage());
		// The window never closes by itself; the listener below decides.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// JFrame applies the close operation after notifying listeners, so switching to
				// EXIT_ON_CLOSE here ends the program on this same close request; if the check
				// returns false the window stays.
				if(ev.Guardarprojecte2()) setDefaultCloseOperation(EXIT_ON_CLOSE);
				}
		});
		this.setLayout(new BorderLayout() );
		//Barra de tasques superior de botons i barra d'idioma
		botons = new Panelbotons(inter,ev);
		Panelsuperior.setLayout(new BorderLayout());
		Panelsuperior.add(BorderLayout.WEST,botons.pbotons());
		JSeparator separador = new JSeparator();
		separador.setOrientation(JSeparator.HORIZONTAL);
		Panelsuperior.add(BorderLayout.SOUTH,separador);
		// The toolbar sits on the west of a strip with a horizontal separator under it, and the
		// strip goes at the top of the window.
		this.add(BorderLayout.NORTH,Panelsuperior);
		//MENU
		mb = new Menup(inter,ev).Menuprog(); setJMenuBar(mb);
		//AREA DE TRABALL
		this.add(BorderLayout.CENTER, pc.panelc());
		//ajuda al programa
		ev.introduirajuda(new Ajuda(this,inter));
	}
	
	public internacionalitzacio getinter(){
		return inter;
	}
	
	public static void main(String[] args) {
		Principal p = new Principal();
		// The title is set after construction from the translation object's "CSC" key.
		p.setTitle(p.getinter().getString("CSC"));
		p.setVisible(true);
	}
}
