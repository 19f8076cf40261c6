import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A named set of cards keyed by card id; adding a card with an existing id replaces it.
 */
public class Grup {
	String nom;
	Hashtable <String,Targeta> targetes;//ordenar la informacio
	
	/**
	 * Declarar el grup
	 */
	public Grup(){
		targetes=new Hashtable <String,Targeta>();
	}
	
	/**
	 * Crear un grup amb el nom 
	 * @param n nom del grup
	 */
	public Grup(String n){
		nom=n;
		targetes=new Hashtable <String,Targeta>();
	}
	
	/**
	 * Crear un grup amb el nom i les targetes
	 */
	public Grup (String n,Hashtable <String,Targeta> t){
		nom=n;
		targetes=t;
	}
	
	
	public void afegirtargeta(Targeta t){
		targetes.put(t.getId(),t);
	}
	
	public ArrayList <Targeta> getTargetes(){
		// Returns a new list, but the order follows the Hashtable and is not the insertion order.
		return new ArrayList<Targeta>(targetes.values());
	}
	
	public Targeta getTargeta(String idtarg){
		return targetes.get(idtarg);
		
	}
	
	public String getNom (){
		return nom;
	}
	
	public void setTargetes(Hashtable <String,Targeta> t){
		targetes=t;
	}
	
	public void setNom(String n){
		nom=n;
	}
	
	/**
	 * Pemet crear el arbre del cluster
	 */
	public DefaultMutableTreeNode Creararbre (String tipus){
		DefaultMutableTreeNode infogrup = new DefaultMutableTreeNode(nom);//nom
		Iterator it = targetes.keySet().iterator();
		
		while ( it.hasNext() ) {
	     	Object id = it.next();
	     	String etiqueta=targetes.get(id).toString(tipus);
				
			infogrup.add(new DefaultMutableTreeNode(etiqueta));
	     }
		return infogrup;
	}
	
	
	/**
	 * Sets to 0 the distance between every pair of cards in this group, writing always into the
	 * lower triangle. The matrix must be indexed by the number taken from each id. Any exception
	 * stops the fill silently, which can leave it partial.
	 */
	public void omplirmatriu(double [][] matriu){
		
		try{
			Iterator it = targetes.keySet().iterator();
			int numtar=0,numtar2=0;
			while ( it.hasNext() ) {
		     	Object id = it.next();
		     	numtar=this.numtar((String)id);//obtenim el numero de la primera targeta
		     	
		     	//saltar els elements a omplir de la matriu en aquesta interacio
		     	Iterator ih = targetes.keySet().iterator();
		     	numtar2=this.numtar((String)ih.next());
		     	// Advances the second iterator to the current card, so only the pairs after it are
		     	// written and each pair is written once.
		     	while (numtar!=numtar2){
		     		if(ih.hasNext()) numtar2=this.numtar((String)ih.next());
		     	}
		     	
		     	//ompli la matriu
		     	while (ih.hasNext()){
		     		numtar2=this.numtar((String)ih.next());
		     		if (numtar>numtar2)matriu[numtar][numtar2]=0;//avall
			     	else matriu[numtar2][numtar]=0;//amunt
		     	}
		     }
		}catch(Exception ex){}
	}
	

	/**
	 * Buscar el numero de la targeta a partir de la seva ID
	 */
	public int numtar(String idtarg){
		// Takes the number after the first "t" in the id; an id like "t12" gives 12. Non-numeric
		// text after it throws NumberFormatException.
		int a=idtarg.indexOf("t");
		return Integer.parseInt(idtarg.substring(a+1));
	}
	
	public boolean existeix(String idtarg){
		if (targetes.containsKey(idtarg))return true;
		else return false;
	}
}
