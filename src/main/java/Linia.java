import java.awt.Color;
import java.util.ArrayList;

class Linia {
	int X1,Y1;  // coordenades de l'inici de la linia
	int X2,Y2;  // coordenades del final de la linia
	int tipus;  // serveix per a pintar l'arbre jeràrquic de grups. Per defecte te el valor 0, si el valor és 1 vol dir que ja ha sigut canviat i no s'ha de tornar a canviar.
	Color col;
	ArrayList<Linia> filles;
	ArrayList<Linia> pares = new ArrayList();    // linies pare d'aquesta linia
	String id;
	
	Linia(int x1,int y1,int x2,int y2,Color c,String nom){ 
		X1=x1;
		Y1=y1;
		X2=x2;
		Y2=y2;
		col = c;
		id = nom;    // identificador del node
		tipus = 0;
	}
	
	Linia(int x1,int y1,int x2,int y2,Color c){ 
		X1=x1;
		Y1=y1;
		X2=x2;
		Y2=y2;
		col = c;
		tipus = 0;
	}
	
	void setTipus(int i){tipus = i;}
	
	int getTipus(){return tipus;}
	
	void resetTipus(){
		// Clears the mark on every descendant but not on this line itself.
		for(int i=0;i<tefilles();i++){
			filles.get(i).setTipus(0);// per defecte, tipus = 0. El tipus 1 és quan ja ha sigut canviat la linia.
			filles.get(i).resetTipus();
		}
	}
	
	
	void setfilles(ArrayList<Linia> m){filles = m;}
	
	void setpare(Linia p){  // afegim pares
		if ( !(pares.contains(p)) ){
			pares.add(p);
		}
	}
	
	void setpare(Linia p,int x){  // afegim UN pare
		// With x equal to 1 the existing parent list is replaced; any other value adds p even if
		// it is already present.
		if (x==1){
			pares = new ArrayList();
		}
		pares.add(p);
	}
	
	void setpares(ArrayList<Linia> pares){for(int i=0;i<pares.size();i++){pares.get(i).setpare(this);}}  // pares
	
	Linia getpares(int index){return pares.get(index);}  // pares
	
	/**
	 * Replaces the whole child list with a single child.
	 */
	void setfilla(Linia filles1){
		filles=new ArrayList();
		filles.add(filles1);}
	
	void setX1(int x){
		X1 = x;
	}
	void setY1(int x){
		Y1 = x;
	}
	void setX2(int x){
		X2 = x;
	}
	void setY2(int x){
		Y2 = x;
	}
	
	void setcolor(Color c){
		col = c;
	}
	
	Linia getfilles(int index){return filles.get(index);}
	
	ArrayList<Linia> getfilles(){return filles;}
	
	
	int getX1(){return X1;}
	int getX2(){return X2;}
	int getY1(){return Y1;}
	int getY2(){return Y2;}
	Color getcolor(){return col;}
	
	void pintarfilles(){ //recursivitat: pintem les filles amb el color del pare i baixem cap als nodes inferiors.
		for (int i=0;i<tefilles();i++){
			// A child already marked (tipus 1) and reached from a parent of another colour is
			// shared by two branches, so it is painted red and its subtree is repainted.
			if ( (filles.get(i).getTipus()==1) && (filles.get(i).getcolor()!=this.getcolor()) ){   // si el valor es 1, ja ha sigut pintat.
				filles.get(i).setcolor(Color.RED);
				filles.get(i).pintarfilles();
			}
			else{
				filles.get(i).setTipus(1);
				filles.get(i).setcolor(this.getcolor());
				filles.get(i).pintarfilles();
			}
		}
	}
	
	int tepares(){if (pares==null) return 0; else return pares.size();}

	int tefilles(){if (filles==null) return 0; else return filles.size();}
	
	String nomlinia(){return id;}
	
	ArrayList<String> nomsfilles(){
		ArrayList<String> finals = new ArrayList();
		buscarnoms(finals);
		return finals;
	}
	
	void buscarnoms(ArrayList<String> finals){ // recursivitat: primer anem als nodes de baix de tot i anem cap a dalt.
		for (int i=0;i<tefilles();i++){
			filles.get(i).buscarnoms(finals);
		}
		// Names are added children first, so the outermost line's name comes last; null names and
		// repeats are skipped.
		if ((finals.contains(this.nomlinia())==false) && (this.nomlinia()!=null)){
			finals.add(this.nomlinia()); //l'últim és l'exterior
		}
	}
	
	void ficarpares(){     // per a poder obtenir els parells de linies en cada una ficar un vector amb tots els seus pares.
		for(int i=0;i<tefilles();i++){
			filles.get(i).setpare(this);
			filles.get(i).ficarpares();
		}
	}

	ArrayList<Linia> numfillesultimes(ArrayList<Linia> f){
		for(int i=0;i<tefilles();i++){
			f = filles.get(i).numfillesultimes(f);
		}
		// Collects the leaves in left-to-right order, with no repeats; that order sets their
		// vertical positions.
		if ((tefilles()==0) && (f.contains(this)==false)){ //no té filles, per tant és una filla
			f.add(this);
		}
		return f;
	}
	
	ArrayList<Linia> mirarverticals(ArrayList<Linia> liniesinicials){
		ArrayList<Integer> verticals = new ArrayList();
		for(int i=0;i<liniesinicials.size();i++){
			if (liniesinicials.get(i).tefilles()==1){              // quan té una filla només, realment eŝ una línia vertical
				verticals.add(new Integer(i));
			}
		}
		// Lines with only one child are replaced only when some, but not all, lines of the level
		// have one child; if every line has one child the level is left as it is.
		if ( (verticals.size()>0) && (verticals.size()<liniesinicials.size()) ){  //si el número de verticals és 0 no cal fer res, no hi ha verticals. Si és igual a liniesinicials.size() vol dir que entre tots els subnodes de la mateixa categoria cadascún només té un subfill. Llavors el problema es resoldrà a dalt.
			for (int i=0;i<verticals.size();i++){
				// Inserts a copy between the line and its only child, at the same list position,
				// so the line's old child gets a new parent in its place.
				Linia dreta = new Linia(liniesinicials.get((verticals.get(i)).intValue()).getX1(),liniesinicials.get((verticals.get(i)).intValue()).getY1(),liniesinicials.get((verticals.get(i)).intValue()).getX2(),liniesinicials.get((verticals.get(i)).intValue()).getY2(),liniesinicials.get((verticals.get(i)).intValue()).getcolor()); 
    			  dreta.setpare(liniesinicials.get((verticals.get(i)).intValue()));
    			  dreta.setfilla(liniesinicials.get((verticals.get(i)).intValue()).getfilles(0));
    			  liniesinicials.get((verticals.get(i)).intValue()).setfilla(dreta);
    			  liniesinicials.remove((verticals.get(i)).intValue());
    			  liniesinicials.add((verticals.get(i)).intValue(), dreta);
			}
		}
		return liniesinicials;
	}
	
	ArrayList<Linia> recalcularposicionsbo(ArrayList<Linia> anteriors){
		ArrayList<Linia> pares = new ArrayList();//contindrà els nous pares, una vegada ja recalculats
		for (int i=0;i<anteriors.size();i++){  // per cada fila
			for (int k=0;k<anteriors.get(i).tepares();k++){   // per cada pare de cada fila, mirarem quina de totes les filles és la primera i quina la última
					ArrayList<Linia> t = anteriors.get(i).getpares(k).getfilles(); // obtenim el vetor de totes les filles del pare en concret que estem recalculant
					if (t.size()>1){
						if (t.indexOf(anteriors.get(i))==0){   //si es la primera filla la filla
							anteriors.get(i).getpares(k).setY1(anteriors.get(i).getY1()); // cambiem la coordenada Y1 del pare perquè coincideixi amb la filla. D'aquesta manera segurament podrem fer una linia vertical per unir les totes les filles.
						}
						if (t.indexOf(anteriors.get(i))==t.size()-1){  //si es la última filla
							anteriors.get(i).getpares(k).setY2(anteriors.get(i).getY2()); // caviem la coordenada Y2 del pare per que coincideixi amb la filla. Com abans, d'aquesta manera podrem fer una linea vertical per unir les totes les filles.
						}
					}
					else{     // si nomes hi ha una filla, el pare també te una nova posició
						// With a single child the parent collapses to the child's midpoint, e.g.
						// child Y1 = 35 and Y2 = 105 give parent Y1 = Y2 = 70.
						anteriors.get(i).getpares(k).setY1(((anteriors.get(i).getY1()+anteriors.get(i).getY2())/2));
						anteriors.get(i).getpares(k).setY2(((anteriors.get(i).getY1()+anteriors.get(i).getY2())/2));
					}
					if (pares.contains(anteriors.get(i).getpares(k))==false){ // guardem els nous pares
						pares.add(anteriors.get(i).getpares(k));
					}
			}
		}
		return pares;
	}
	
	// calcular la distancia entre cada clúster, separar els clústers
	Linia recalculardendograma(){
		int separaciohoritzontal=35; //Distancia horitzontal entre cada cluster.
		int a=separaciohoritzontal;
		ArrayList<Linia> anteriors = new ArrayList();
		this.ficarpares();  // el mètode es recursiu, anem a les ultimes i fiquem en cada última els pares.
		anteriors= this.numfillesultimes(anteriors); //conté els nodes més inferiors situats per ordre.
		for (int i=0;i<anteriors.size();i++){   
			// Leaves are spaced 35 pixels apart starting at 35, e.g. the third leaf (i = 2) goes
			// at Y = 105.
			anteriors.get(i).setY1(separaciohoritzontal*i+a);  //fiquem la primera linia cada N píxels
			anteriors.get(i).setY2(separaciohoritzontal*i+a);  //fiquem la primera linia cada N píxels
		}
		while(anteriors.size()>1){   
			// Each round moves one level up the tree: parents are placed from their children's Y,
			// then single-child parents are split. The loop ends when one line is left, so a tree
			// whose recalculation never reduces the list would not end.
			anteriors = recalcularposicionsbo(anteriors);
			anteriors=this.mirarverticals(anteriors);
		}
		return this;
	}
}
