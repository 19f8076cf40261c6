import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Joins the orderings of several users over one card set into an averaged similarity matrix and
 * drives the dendrogram.
 */
public class Projecte {
	Hashtable<String, Ordenacio> ordenacions;
	ArrayList<String> usuaris;
	ArrayList<Targeta>targetes;
	double [][] resultat;
	Dendograma dendo;
	btsp matriuordenada;
	boolean modif=false;
	int numtar;
	String tipus;
	
	public Projecte(){
		ordenacions=new Hashtable<String, Ordenacio>();
		usuaris = new ArrayList<String>();
		targetes = new ArrayList<Targeta>();
		dendo= new Dendograma();
	}
	
	public void setEvents(eventsclasses l){
		dendo.setEvents(l);
	}
	
	public int numusuaris(){
		return usuaris.size();
	}
	
	public int numtargetes(){
		return numtar;
	}
	
	public void modificat(boolean b){
		modif=b;
	}
	
	public boolean getmodificat(){
		return modif;
	}
	
	//Possar una ordenacio al projecte
	public void setordenacio(Ordenacio ord) throws Excepcions{
		// The first ordering fixes the card count, card list and type that every later ordering
		// must match.
		if(usuaris.size()==0){//es la prmera ordenacio que entra en projecte
			numtar=ord.getnumtargetes();
			resultat= new double[numtar][numtar];
			ordenacions.put(ord.getNomusuari(),ord);
			usuaris.add(ord.getNomusuari());
			targetes=ord.totestargetes();
			tipus=ord.getTipus();
			calcularmatriu();
		}
		else{
			// Rejects a different card count, a repeated user name, or an ordering that is not
			// compatible with the first one.
			if(numtar!=ord.getnumtargetes()||!compatible(ord)||!ord.compatible(ordenacions.get(usuaris.get(0)))){
				throw new Excepcions("fitxer incorrecte");
			}
			else{
				ordenacions.put(ord.getNomusuari(),ord);
				usuaris.add(ord.getNomusuari());
				calcularmatriu();
			}
		}
	}
	
	//Mirar que cap ordenacio del projecte no tingui el mateix nom d'usuari
	public boolean compatible(Ordenacio ord){
		// Indexes usuaris by position, which relies on usuaris and ordenacions always holding the
		// same users.
		for(int i=0;i<ordenacions.size();i++){
			if(ordenacions.get(usuaris.get(i)).getNomusuari().equals(ord.getNomusuari())) return false;
		}
		return true;
	}
	
	//Demanar una ordenació en concret
	public Ordenacio getordenacio(String usuari){
		return ordenacions.get(usuari);
	}
	
	public ArrayList<String> getusuaris(){
		return usuaris;
	}
	
	//Treure una Ordenació
	public void treureordenacio(String usuari){
		usuaris.remove(usuaris.indexOf(usuari));
		ordenacions.remove(usuari);
		// With no users left the matrix is kept as it is, avoiding a division by zero.
		if(usuaris.size()!=0){
			calcularmatriu();
		}
	}
	
	//calcular la matriu resultant de la union de totes les ordenacions dels usuaris
	public void calcularmatriu(){
		//netejar matriu resta (es +=)
				for(int i=1;i<numtar;i++){
					for(int j=0;j<i;j++){
						resultat[i][j]=0;
					}
				}
				for(int i=0;i<usuaris.size();i++){
					sumarmatrius(ordenacions.get(usuaris.get(i)).getmatriu());
				}
				for(int i=1;i<numtar;i++){
					for(int j=0;j<i;j++){
						// Averages over users; for example, two users with values 1 and 0 give
						// 0.5.
						resultat[i][j]=resultat[i][j]/(double)usuaris.size();
					}
				}
	}

	public JPanel panel(){
		return dendo.panel();
	}
	
	//CREACIO DENDOGRAMA
	public void creardendograma (int mode){
		matriuordenada=new btsp(resultat,numtar);
		double[][] canviomat=matriuordenada.getmatriu();
		ArrayList<String> arraytar=ordenartargetes(matriuordenada.getsolucio());
		dendo.setmatriu(canviomat,numtar,arraytar,mode);
	}
	
	public void crearimatge(String nom)throws Excepcions{
		dendo.imatge(nom);
	}
	
	public void Imprimir() throws Excepcions{
		dendo.imprimir();
	}
		
	//construir la llista d'etiquetes (id i text retallat) en l'ordre de la solucio
	public ArrayList<String> ordenartargetes(ArrayList llista){
		ArrayList<String> etiquetes = new ArrayList<String>();
		for(int i=0;i<targetes.size();i++){
			// Solution entries are card indices; a card's id is "t" followed by the index, so
			// index 3 matches id "t3".
			String cadena = "t"+llista.get(i);
			boolean trobat=false;
			int j=0;
			// Loops past the end of the list, throwing an exception, if no card has the expected
			// id.
			while(!trobat){
				if(cadena.equals(targetes.get(j).getId())) trobat=true;
				else j+=1;
			}
			String etiqueta=targetes.get(j).toString(tipus);
			// Labels are cut to 12 characters; the result holds id and label pairs, two entries
			// per card.
			if(etiqueta.length()>12)etiqueta=etiqueta.substring(0,12);
			etiquetes.add(targetes.get(j).getId());
			etiquetes.add(etiqueta);
		}
		return etiquetes;
	}
	
	public void sumarmatrius(double[][] mat){
		for(int i=1;i<numtar;i++){
			for(int j=0;j<i;j++){
				resultat[i][j]+=mat[i][j];
			}
		}
	}
	
	//SORTIR ESTADISTIQUES
	
	//Construir el text amb les estadistiques de tots els grups
	public String calcularestadistiques(ArrayList<ArrayList<String>> grups,internacionalitzacio inter){
		String contingut =  "\n   "+inter.getString("numgrups")+" "+(grups.size())+"\n ";
		for (int i=0;i<grups.size();i++){
			contingut = contingut + "   "+inter.getString("grup")+" "+(i+1)+":"+"\n";
			contingut = contingut + buscarcaracteristiques(grups.get(i),inter);
		}
		return contingut;
		}
	
	//per cada grup crear un string amb totes les estadistiques
	public String buscarcaracteristiques(ArrayList<String> alltargetes, internacionalitzacio inter){
		String contingut="";
		for(int i=0;i<usuaris.size();i++){
			contingut = contingut + "      "+inter.getString("usuari")+" "+usuaris.get(i)+ "\n";
			contingut = contingut + getordenacio(usuaris.get(i)).estadistiquestotals(alltargetes)+"\n";
		}
		return contingut;
	}
}
