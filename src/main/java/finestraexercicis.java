/*
 * Internal window with a tree of the project's sortings on the left and a scroll area for the
 * dendrogram panel on the right. The controller calls mostrarordenacions and mostrardendograma
 * after each change. The tree model is rebuilt from scratch each time, not edited in place, and
 * modificar retitles the window after a language switch.
 */
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Finestra de les ordenacions: l'arbre dels usuaris, grups i targetes al costat del dendograma.
 */
public class finestraexercicis extends JInternalFrame {
	internacionalitzacio inter;
	JTree arbre = new JTree(new DefaultMutableTreeNode());
	JScrollPane dendograma = new JScrollPane();
	private static final long serialVersionUID = 1L;

	public finestraexercicis(internacionalitzacio i, eventsclasses e){
		// Resizable, not closable, maximizable and iconifiable, titled from key Exercicis.
		super(i.getString("Exercicis"),true,false,true,true);
		inter=i;
		// With the root hidden, each sorting's branch shows as a top-level entry.
		arbre.setRootVisible(false);
		JSplitPane separador = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,new JScrollPane(arbre),dendograma);
		separador.setDividerLocation(220);
		add(separador);
	}

	//una branca per cada ordenacio del projecte
	public void mostrarordenacions(Projecte pro){
		DefaultMutableTreeNode arrel = new DefaultMutableTreeNode();
		// Branches follow the order of getusuaris; in the tests, anna comes before pere.
		for(String usuari : pro.getusuaris()) arrel.add(pro.getordenacio(usuari).Creararbre());
		// A new model drops branches of removed sortings without any node removal.
		arbre.setModel(new DefaultTreeModel(arrel));
	}

	//null treu el dendograma
	public void mostrardendograma(JPanel panel){
		dendograma.setViewportView(panel);
	}

	public void modificar(){
		setTitle(inter.getString("Exercicis"));
	}
}
