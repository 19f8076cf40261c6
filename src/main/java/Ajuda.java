/*
 * A non-modal help dialog shows a tree of localized topic labels on the left and a read-only,
 * word-wrapping text area in the center with the text for the selected topic. The constructor
 * builds the tree through creararbre, and modificar calls it again after a language change,
 * replacing the old tree. Selecting a node triggers valueChanged, which compares the node label
 * with the same localized keys and passes the matching body text to afegirajuda.
 */
import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

public class Ajuda extends JDialog implements TreeSelectionListener {
	/**
	 * Every label and body text is looked up through inter when it is needed, so the tree labels
	 * and valueChanged's comparisons stay in step as long as the tree is rebuilt after a language
	 * change.
	 */
	internacionalitzacio inter;
	JTree arbre;
	JTextArea areaText = new JTextArea();
	private static final long serialVersionUID = 1L;
	
	public Ajuda(JFrame padre, internacionalitzacio i) {
		// The title comes from the "Ajuda" key, and false makes the dialog non-modal so the parent
		// frame stays usable.
		super(padre,i.getString("Ajuda"),false);
		this.setLayout(new BorderLayout());
		inter=i;
		creararbre();
		this.setBounds(300,300,450,300);
		areaText.setEditable(false);
		areaText.setLineWrap(true);
	    areaText.setWrapStyleWord(true);
		areaText.setBorder(new EtchedBorder());
		add("Center",areaText);
	}
	
	public void modificar() { // funció pàra internacionalitzar els textos
		setTitle(inter.getString("Ajuda"));
		// The text is cleared because the current body is in the old language and the rebuilt tree
		// starts with nothing selected.
		areaText.setText("");
		creararbre();
	}
	
	public void afegirajuda(String cadena) {
		areaText.setText(cadena);
	}
	
	public void creararbre() {
		// The tree has a root, one leaf, then two branches with three and four leaves. Only the
		// leaves have body text; selecting the root or a branch clears the text area.
		DefaultMutableTreeNode pare = new DefaultMutableTreeNode(inter.getString("Ajuda")+" "+inter.getString("CSC"));
	    DefaultMutableTreeNode leaf1;
	    leaf1 = new DefaultMutableTreeNode(inter.getString("arquees"));
	    pare.add(leaf1);
	    leaf1 = new DefaultMutableTreeNode(inter.getString("arintroex"));
	    DefaultMutableTreeNode leaf2 = new DefaultMutableTreeNode(inter.getString("arobpro"));
	    leaf1.add(leaf2);
	    leaf2 = new DefaultMutableTreeNode(inter.getString("arguarpro"));
	    leaf1.add(leaf2);
	    leaf2 = new DefaultMutableTreeNode(inter.getString("arinttrex"));
	    leaf1.add(leaf2);
	    pare.add(leaf1);
	    leaf1 = new DefaultMutableTreeNode(inter.getString("arrealclu"));
	    leaf2 = new DefaultMutableTreeNode(inter.getString("arcluscom"));
	    leaf1.add(leaf2);
	    leaf2 = new DefaultMutableTreeNode(inter.getString("arclussim"));
	    leaf1.add(leaf2);
	    leaf2 = new DefaultMutableTreeNode(inter.getString("arimpden"));
	    leaf1.add(leaf2);
	    leaf2 = new DefaultMutableTreeNode(inter.getString("arguarden"));
	    leaf1.add(leaf2);
	    pare.add(leaf1);
	    // Removing the old tree first keeps each rebuild from stacking another tree in the West
	    // area.
	    if(arbre!=null) remove(arbre);
	    arbre = new JTree(pare);
	    arbre.setBorder(new EtchedBorder());
	    arbre.addTreeSelectionListener(this);
	    add("West",arbre);
	    revalidate();
	}
	
	public void valueChanged(TreeSelectionEvent arg0) {
		try {
			// getLastSelectedPathComponent returns null when nothing is selected, so toString()
			// throws and the catch ignores the event.
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) arbre.getLastSelectedPathComponent();
			// Labels are compared as strings, not as node objects, so if two keys translate to the
			// same text, both branches run and the later setText wins.
			if(node.toString().equals(inter.getString("Ajuda")+" "+inter.getString("CSC"))) afegirajuda("");
			if(node.toString().equals(inter.getString("arintroex"))) afegirajuda("");
			if(node.toString().equals(inter.getString("arrealclu"))) afegirajuda("");
			if(node.toString().equals(inter.getString("arquees"))) afegirajuda(inter.getString("quees"));
			if(node.toString().equals(inter.getString("arobpro"))) afegirajuda(inter.getString("obpro"));
			if(node.toString().equals(inter.getString("arguarpro"))) afegirajuda(inter.getString("guarpro"));
			if(node.toString().equals(inter.getString("arinttrex"))) afegirajuda(inter.getString("inttrex"));
			if(node.toString().equals(inter.getString("arcluscom"))) afegirajuda(inter.getString("cluscom"));
			if(node.toString().equals(inter.getString("arclussim"))) afegirajuda(inter.getString("clussim"));
			if(node.toString().equals(inter.getString("arimpden"))) afegirajuda(inter.getString("impden"));
			if(node.toString().equals(inter.getString("arguarden"))) afegirajuda(inter.getString("guarden"));
		} catch(Exception ex) {
			// sense node seleccionat no hi ha res a mostrar
		}
	}
}
