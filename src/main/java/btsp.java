import java.util.ArrayList;
import java.util.Collections;

//per resoldre el problema del bottleneck travelling salesman. Retorna el tour en un ArrayList d'Integer
class btsp{
	/**
	 * Costs are read only from the lower triangle, resultat[i][j] with i > j. After solving, this
	 * field holds the matrix reordered by tour position.
	 */
	double[][] resultat; // matriu costos de dos arestes
	double cost; //cost del tour retornat per resoldre_tsp
	double cost2; //variable cost auxiliar
	double upper; //valor tau superior
	double lower = 0; //valor tau inferior
	int numtar;		//nombre de nodes
	/**
	 * Set to 1 in arestes_ordenades, which runs only when the bisection search runs.
	 */
	int tipus = 0;		//val 1 si totes les arestes de la matriu valen 0 o 1. Inicialment valor 0
	ArrayList<Integer> soluciofinal;  //contenidor per la solucio optima final
	
	
	//constructor. Rep la matriu de costos i el nombre de nodes i resol el problema
	public btsp(double[][] resultat, int numtar){
		this.resultat = resultat;
		this.numtar = numtar;
		resoldre_btsp();
	}
	
	/*funcio que retorna valors:
	1-en el cas de que totes les arestes siguin 0 o 1
	0-en qualsevol altre cas
	*/
	public int getTipus(){
		return tipus;
	}
	
	public double[][] getmatriu(){
		return resultat;
	}
	
	/*buscar la/les arestes amb cost minim
	 *la funcio recorre la matriu i retorna un arrayList de Integer amb els nodes de les arestes
	 *valors de l'array de la forma {node1, node2, node1, node2,...}
	*/
	public ArrayList<Integer> buscarminim(){
		// Flat list of pairs {smaller node, larger node, ...}. Callers step through it two entries
		// at a time.
		ArrayList<Integer> resultat2 = new ArrayList<Integer>();
		//inicialization millor_resultat amb 100 per que qualsevol resultat sempre sera menor
		double millor_resultat = 100;
		//bucle que recorre triangle inferior esquerra matriu
		for (int i=1; i<numtar; i++)
			for (int j=i;j<numtar;j++){
				if (resultat[j][j-i]<millor_resultat){//si el resultat es millor que el actual seteja millor_resultat al nou valor i elimina array
					// A strictly smaller cost drops every pair kept so far.
					resultat2.clear();
					millor_resultat = resultat[j][j-i];
					resultat2.add(new Integer(j-i));
					resultat2.add(new Integer(j));
				}
				else if (resultat[j][j-i]==millor_resultat){//si son iguals nomes afegeix
					resultat2.add(new Integer(j-i));
					resultat2.add(new Integer(j));
				}
		}
		return resultat2;
	}
	
	//aquesta es la funcio encarregada de coordinar la resolucio BTSP. Fa les crides corresponents fins la obtencio de la solucio optima
	public void resoldre_btsp(){
		//passos per el calcul de la solucio optima
		two_max_bound();
		ArrayList<Integer> solucio = tsp_Tour();
		// Bisection is needed only when the first tour used an edge dearer than lower.
		if (lower != upper) solucio = btsp_solucio(solucio);
		// Replaces the cost matrix, so later getmatriu calls see costs in tour order, not node
		// order.
		resultat = ordenarmatriu(solucio);
		soluciofinal = solucio;
	}
	
	
	/*Genera el Two max Bound. Busca el valor mes petit de la matriu (partint de 2)
	 * Nomes cal recorrer el triangle inferior de la matriu d'arestes
	 */
	public void two_max_bound(){
		// The search starts at 2, so lower is the smallest lower-triangle edge but never above 2.
		// With edges {3, 5}, lower stays 2.
		lower = 2;
		for (int i=numtar-1; i>0; i--)
			for (int j=0; j<i; j++){
				if (resultat[i][j]<lower) lower = resultat[i][j];
			}	
	}
	
	
	/* crea una matriu de costos i calcula un tour sobre ella
	 * ha de comprovar que totes les arestes amb cost 0 (de la matriu original) pertanyin al tour
	 * per aixo, creem una nova matriu d'arestes amb cost 0 sempre que al matriu original sigui menor o igual que lower
	 * aixi ens asegurem de que totes les de cost 0 ja estan en la solucio final
	 * la variable cost es utilitza per saber si hi han mes arestes de les 0 afegides a l'tour. si cost>0 significa que sha trovat
	 * el millor valor upper i sha de continuar amb el metode de bisection
	 * la variable upper agafa el valor de la aresta amb cost mes gran 
	 */
	public ArrayList<Integer> tsp_Tour(){
		//calcul del tour amb les arestes menors o iguals que lower a cost 0
		ArrayList<Integer> tour = resoldre_tsp(nova_matriu_cost(lower));
		//si el tour nomes fa servir arestes menors o iguals que lower
		if (cost == 0) upper = lower; 
		//altrament upper es l'aresta mes gran del tour
		else {
			//calcul del valor de upper
			for (int i = 0;  i< numtar-1; i++)
				if (tour.get(i)>tour.get(i+1)){
					if (resultat[tour.get(i)][tour.get(i+1)]>upper)
						upper = resultat[tour.get(i)][tour.get(i+1)];
				}
				else{
					if (resultat[tour.get(i+1)][tour.get(i)]>upper)
						upper = resultat[tour.get(i+1)][tour.get(i)];
				}
			// Closing edge from the last node back to the first.
			if (tour.get(0)>tour.get(numtar-1))
				{
				if (resultat[tour.get(0)][tour.get(numtar-1)]>upper)
					upper = resultat[tour.get(0)][tour.get(numtar-1)];
				}
			else{
				if (resultat[tour.get(numtar-1)][tour.get(0)]>upper)
						upper = resultat[tour.get(numtar-1)][tour.get(0)];
				}		
		}
		return tour;
	}
	
	
	//funcio encarregada de la creacio de una matriu on les aristes amb un valor menor o igual que lim esten a 0
	public double[][] nova_matriu_cost(double lim){
		// Only the lower triangle is filled. Diagonal and upper cells stay 0.
		double[][] matriu_cost = new double[numtar][numtar];
		for(int i=0; i<numtar; i++){
			for (int j=0; j<i; j++){
				// Edges at or below lim become free, so a tour of cost 0 uses only edges at or
				// below lim.
				if (resultat[i][j]<=lim) matriu_cost[i][j] = 0;
				else matriu_cost[i][j] = resultat[i][j];
			}
		}
		return matriu_cost;
	}
	
	
	/*
	 * funcio encarregada de ejecutar el algoritme Nearest Neighborhood per totes les arestes amb cost minim de la matriu. 
	 * Retorna un array amb el tour de menor cost i la variable cost conte el seu cost
	 */
	public ArrayList<Integer> resoldre_tsp(double[][] matriu_cost){
		ArrayList<Integer> solucio= new ArrayList<Integer>();//array per la solucio
		ArrayList<Integer> candidat= new ArrayList<Integer>();//array per els candidats a tour
		// Minimum edges are searched in the original matrix, not in matriu_cost.
		ArrayList<Integer> posicio_minims = buscarminim(); //posicions de les arestes amb menor cost
		//es calcula el tour per cada aresta minima de les trobades a la matriu
		for (int i=0; i<posicio_minims.size(); i+=2){
			//s'ejecuta el tsp. en la variable candidat es recupera el tour i en cost2 el seu cost
			candidat = tsp(posicio_minims.get(i), posicio_minims.get(i+1), matriu_cost);
			if (i==0){
				solucio=candidat;
				cost = cost2;
			}
			else 
				if (cost2<cost){
					solucio=candidat;
					cost = cost2;
				}
			candidat = tsp(posicio_minims.get(i+1), posicio_minims.get(i), matriu_cost);
			if (cost2<cost){
				solucio=candidat;
				cost = cost2;
			}
		}
		return solucio;
	}

	//calcul del tsp. Funcio encarregada del algoritme nearest neighborhood
	public ArrayList<Integer> tsp (int origen, int destino, double[][] matriu_cost){
		ArrayList<Integer> tour= new ArrayList<Integer>();
		// pcandidat == pactual marks "no candidate yet", so the first unvisited j is taken before
		// any comparing starts.
		int pcandidat=destino;//contenidor per la posicio del candidat escollit de cada fila
		int pactual=destino;//contenidor per la posicio al qual es cridara al algoritme.
							//valor inicial el mateix que el node de destino
		tour.add(new Integer(origen));
		tour.add(new Integer(destino));
		// Reads [destino][origen], which is a lower-triangle cell only when destino > origen.
		cost2=matriu_cost[destino][origen];
		// Adds one node per pass until the tour holds numtar nodes. The closing edge is added to
		// cost2 after the loop.
		for (int i=2; i<numtar; i++){
			for (int j=0; j<numtar;j++){
				// The four branches pick the lower-triangle cell for both the edge pactual–j and
				// the edge pactual–pcandidat, so the larger index is always the row.
				if (pactual>j && pactual>pcandidat){
					if (matriu_cost[pactual][j]<matriu_cost[pactual][pcandidat])
						if (!tour.contains(new Integer(j))) pcandidat=j;
				}
				else if (pactual>j && pactual<pcandidat){
					if (matriu_cost[pactual][j]<matriu_cost[pcandidat][pactual])
						if (!tour.contains(new Integer(j))) pcandidat=j;
				}
				else if (pactual<j && pactual<pcandidat){
					if (matriu_cost[j][pactual]<matriu_cost[pcandidat][pactual])
						if (!tour.contains(new Integer(j))) pcandidat=j;
				}
				else if (pactual<j && pactual>pcandidat){
					if (matriu_cost[j][pactual]<matriu_cost[pactual][pcandidat])
						if (!tour.contains(new Integer(j))) pcandidat=j;
				}
				else if (pactual==pcandidat && !tour.contains(new Integer(j)) ) pcandidat = j;
			}
			// If no unvisited node was found, pcandidat equals pactual and nothing is added.
			if(pactual>pcandidat) cost2+=matriu_cost[pactual][pcandidat];
			else if (pactual<pcandidat) cost2+=matriu_cost[pcandidat][pactual];
			pactual=pcandidat;
			tour.add(new Integer(pactual));
		}
		//aresta que tanca el tour, de l'ultim node a origen
		if(pactual>origen) cost2+=matriu_cost[pactual][origen];
		else if (pactual<origen) cost2+=matriu_cost[origen][pactual];
		return tour;
	}
	
	//crida que s'executa quan el valor de lower es diferent del de upper. Cerca binaria del menor valor d'aresta amb tour de cost 0
	//solucion es el tour de tsp_Tour, d'aresta mes gran upper
	public ArrayList<Integer> btsp_solucio(ArrayList<Integer> solucion){
		//calculem totes les arestes de la matriu en ordre
		ArrayList<Double> arestes=arestes_ordenades();
		//vector amb les posicions de lower i upper dins arestes. Limits de la cerca binaria
		int[] pos_lim = posicio_array(arestes); 
		//bucle mentres els dos limits no coincideixin
		while (pos_lim[0]!=pos_lim[1]){
			//calcul del valor mig de l'iteracio 
			int mig=(pos_lim[1]-pos_lim[0])/2+pos_lim[0];
			//creem la matriu de costos amb la funcio nova_matriu_cost
			//resolem el TSP amb la funcio resoldre_tsp
			ArrayList<Integer> candidat = resoldre_tsp(nova_matriu_cost(arestes.get(mig)));
			// Only a tour of cost 0 replaces solucion; if no threshold reaches cost 0, the tour
			// from tsp_Tour is kept.
			if (cost==0){
				pos_lim[1]=mig;
				solucion = candidat;
			}
			else pos_lim[0]=mig+1;
		}
		return solucion;
	}
	
	//funcio encarregada de buscar, ordenar i retornar un ArrayList amb les arestes de la matriu (valor sense repeticions)
	public ArrayList<Double> arestes_ordenades(){
		ArrayList<Double> resultat2= new ArrayList<Double>();
		for (int i=0;i<numtar;i++)
			for (int j=0;j<i;j++)
				if (!resultat2.contains(new Double(resultat[i][j]))) resultat2.add(new Double(resultat[i][j]));
		Collections.sort(resultat2);
		// Only the value sets exactly {0, 1} count as type 1.
		if (resultat2.size()==2 && resultat2.contains(new Double(0))
							    && resultat2.contains(new Double(1))) tipus = 1;
		return resultat2;
	} 
	
	//funcio que busca, en el vector de valors corresponents a les arestes, els valor de lower i upper
	public int[] posicio_array(ArrayList<Double> arestes){
		int[] pos = new int[2];
		
		// indexOf matches by Double.equals, so the values must match exactly.
		pos[0]=arestes.indexOf(new Double(lower));
		pos[1]=arestes.indexOf(new Double(upper));
		return pos;
	}
	
	/*
	 * funcio encarregada de reordenar la matriu segons l'ordre dels nodes del tour
	 */
	public double[][] ordenarmatriu(ArrayList<Integer> ordre){
		// result[i][j] is the original cost between the nodes at tour positions i and j, stored in
		// the lower triangle only.
		double[][] result = new double[numtar][numtar];
		for (int i=1; i<numtar; i++){
			for (int j=0; j<i; j++){
				if (ordre.get(j)<ordre.get(i)) result[i][j]=resultat[ordre.get(i)][ordre.get(j)]; 
				else result[i][j]=resultat[ordre.get(j)][ordre.get(i)];
			}
		}
		return result;
	}
	
	public ArrayList<Integer> getsolucio(){
		return soluciofinal;
	}
}
