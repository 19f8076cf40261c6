import java.util.ArrayList;

import javax.swing.tree.DefaultMutableTreeNode;

public class Ordenacio {
	String usuari;
	String nomfitxer;
	String nomusuari;
	String tipus;
	String dia;
	String hora;
	ArrayList<Grup> grups = new ArrayList();
	Grup sensegrup;
	int numtargetes;
	double matriu[][];
	
	public void setnumtargetes(int x){numtargetes=x;}
	
	public void setUsuari(String x){usuari = x;}
	public void setNomfitxer(String x){nomfitxer = x;}
	public void setNomusuari(String x){nomusuari = x;}
	public void setTipus(String x){tipus = x;}
	public void setDia(String x){dia = x;}
	public void setHora(String x){hora = x;}
	public void setGrups(ArrayList<Grup> x){grups =x ;}
	public void afegirgrup(Grup x){grups.add(x);}  // afegim un únic grup a grups 
	public void setSensegrup(Grup x){sensegrup = x;}
	
	public int getnumtargetes(){return numtargetes;}	
	public String getUsuari(){return usuari;}
	public String getNomfitxer(){return nomfitxer;}
	public String getNomusuari(){return nomusuari;}
	public String getTipus(){return tipus;}
	public String getDia(){return dia;}
	public String getHora(){return hora;}
	public ArrayList<Grup> getGrups(){return grups ;}
	public Grup getSensegrup(){return sensegrup ;}
	
	public DefaultMutableTreeNode Creararbre(){
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(nomusuari);
		for (int i=0;i<grups.size();i++){
			root.add( grups.get(i).Creararbre(tipus) );
		}
		if ( sensegrup != null){
			ArrayList<Targeta> targets =sensegrup.getTargetes();
			for (int j=0;j<targets.size();j++){
				String lletres = targets.get(j).toString(tipus);
				root.add(new DefaultMutableTreeNode(lletres));
			}
		}
		return root;
	}
	
	public void crearmatriu(){
		// Cells below the diagonal start at 1 and the diagonal and upper triangle at 0, before
		// each group writes its own values.
		matriu = new double[numtargetes][numtargetes];
		for(int i=1;i<numtargetes;i++){
			for(int j=0;j<i;j++){
				matriu[i][j] = 1;
			}
		}
		for(int k=0;k<grups.size();k++){
			grups.get(k).omplirmatriu(matriu);
		}
	}
	
	public double[][] getmatriu(){return matriu;}
	
	public boolean compatible(Ordenacio per){  // verificarem si dues ordenacions son compatibles.Serà necessari pel dendograma.
		// Two sortings by the same user are never compared, even if they have the same cards.
		if(this.getNomusuari().equals(per.getNomusuari())){ //no podem comparar el mateix usuari
			return false;
		}
		if (this.getTipus().equals(per.getTipus())==false){ //les dues ordenacions han de ser del mateix tipus
			return false;
		}
		if (this.targetesiguals(per)==false){ //les dues ordenacions han de tenir les mateixes targetes
			return false;
		}
		return true;
	}
	
	public boolean targetesiguals(Ordenacio per){  // comprova que cada targeta d'aquesta ordenació també sigui a l'altra
		boolean iguals=false;
		ArrayList<Targeta> targetesaquesta = new ArrayList(); // el conténen totes les targetes de la primera ordenació
		ArrayList<Targeta> targetesaltra = new ArrayList(); // el conténen totes les targetes de la segona ordenació
		for(int i=0;i<grups.size();i++){  // posem totes les targetes d'aquesta ordenació a targetesaquesta
			targetesaquesta.addAll(grups.get(i).getTargetes());
		}
		if (sensegrup!=null){   // també les del sensegrup
			targetesaquesta.addAll(sensegrup.getTargetes());
		}
		for(int i=0;i<per.getGrups().size();i++){  // posem totes les targetes de l'altra ordenació a targetesaltra
			targetesaltra.addAll((per.getGrups().get(i)).getTargetes());
		}
		if (per.getSensegrup()!=null){ // també les del sensegrup
			targetesaltra.addAll(per.getSensegrup().getTargetes());
		}
		// True only if every card of this sorting has an equal card in the other. Cards in the
		// other sorting that are not found here are not checked, and an empty sorting gives false.
		for(int i=0;i<targetesaquesta.size();i++){
			for(int j=0;j<targetesaltra.size();j++){
				if ((targetesaquesta.get(i)).equals(targetesaltra.get(j))){
					iguals=true;
					j=targetesaltra.size(); //sortim del for
				}
			}
			if (iguals==false){
				return iguals; //no fa falta continuar mirant perque directament seran incompatibles.
			}
			// The flag is not reset after the last card so that its value can be returned.
			if(i<targetesaquesta.size()-1){  // reiniciem per a la següent targeta, excepte després de l'última
				iguals = false;
			}
		}
		return iguals;  // si la funció llegeix el return obté que les targetes són iguals (gracies al for anterior)
	}	
	
	public ArrayList<Targeta> totestargetes(){
		ArrayList<Targeta> finals = new ArrayList(); // el conténen totes les targetes de laordenació.
		for(int i=0;i<grups.size();i++){  // posem totes les targetes dels grups a finals
			finals.addAll(grups.get(i).getTargetes());
		}
		if (sensegrup!=null){   // també les del sensegrup
			finals.addAll(sensegrup.getTargetes());
		}
		return finals;
	}
	
	
	public String estadistiquestotals(ArrayList<String> totes){  
		boolean trobat=false;
		String ttotal="";
		String[] nomsgrups = new String[totes.size()];  // contìndrà el nom de cada grup
		for(int i=0;i<totes.size();i++){ 
			for(int j=0;j<grups.size();j++){
				if (grups.get(j).existeix(totes.get(i)) ){
					nomsgrups[i]= grups.get(j).getNom();
					j=grups.size();//sortim del for
					trobat=true;
				}
			}
			// A card found in no group is counted in sensegrup; if there is no sensegrup it stays
			// null and is left out of the report.
			if (trobat==false){
				if(sensegrup!=null){
					nomsgrups[i]= sensegrup.getNom();	
				}
			}
			else{
				trobat=false;
			}
		}
		
		for(int j=0;j<totes.size();j++){
			double stotal=0;
			if (nomsgrups[j]!=null){
				for(int l=j;l<totes.size();l++){
					// Group names are compared with ==, so two entries count together only if they
					// refer to the same String object. Later matches are cleared so that each
					// group is reported once.
					if (nomsgrups[j]==nomsgrups[l]){
						if(stotal>0) nomsgrups[l]=null;
						stotal++;
					}
				}
				// Share of cards in each group as a percentage, e.g. 3 of 12 cards gives 25.0 %.
				ttotal=ttotal+"               "+nomsgrups[j]+" ( "+stotal/totes.size()*100+" % ).      \n";
			}	
		}
		return ttotal;
	}
}
