import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JPanel;

/**
 * Builds a dendrogram from a lower-triangular distance matrix by repeatedly merging the closest
 * pair, then lets the user drag a red cut line to pick groups. Every horizontal step is 35 pixels
 * and a distance of 1.0 maps to 350 pixels.
 */
class Dendograma extends JPanel implements MouseListener, MouseMotionListener{
	double [][] resultat;
	int numtar,numtaraux,max,min;
	Dimension area;
	ArrayList <Linia> linies;
	ArrayList <Integer> altresminims;
	ArrayList <String> noms;
	ArrayList <ArrayList<String>> grups;
	/**
	 * Maps the current row index, as a string, to the vertical level of that card. A level of 2.0
	 * is drawn at 2*35+35 = 105 pixels; merged cards get the average level of the two merged rows.
	 */
	Hashtable <String,Double> targetes; 
	Linia marca,l3;
	int color;
	
	

	eventsclasses ev;
	private static final long serialVersionUID = 1L;

	 public Dendograma(){
		 super(new BorderLayout());
	 }
	 
	 public void setEvents(eventsclasses ev) {
		 this.ev=ev;
	 }

	 /**
	  * Inicialitza les dades a partir de la matriu i crea el dendograma
	  */
	 public void setmatriu(double [][] r,int num,ArrayList <String> n,int mode){
		 
		// numtaraux counts the rows still unmerged and goes down by one per merge; numtar keeps
		// the original count for sizing and name lookup.
		numtar=num;
		numtaraux=num;
		linies=new ArrayList<Linia>();
		grups=new ArrayList<ArrayList<String>>();
		targetes=new Hashtable <String,Double>();
		area=new Dimension(0,0);
		this.setBackground(Color.white);
		//listener pel dendograma
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		//per enmagatzemara les posicions de les targetes
		for (int i=0;i<numtar;i++){
			// Each card starts on its own level, so card i is drawn at y = i*35+35.
			targetes.put(new Integer(i).toString(),new Double(i));
		}
		resultat=r;
		noms=n;
		
		creardendograma(mode);
		
	 }
	
	 /**
	  * Pinta el dendograma
	  */
	@Override
	protected void paintComponent(Graphics g){
		super.paintComponent(g);	
		this.removeAll();
		Graphics2D g2=(Graphics2D)g;
		BasicStroke fi=new BasicStroke(1.0f); 
		BasicStroke gruix=new BasicStroke(1.5f); 
		// Index 0 holds the root of the tree and is drawn separately; the scale lines are appended
		// after the tree lines, and only those scale lines are expected from index 1 on. The
		// labels 0.1 to 1.0 therefore assume exactly ten of them follow the root.
		for (int i=1;i<linies.size();i++){
			Linia l1=linies.get(i);
			g2.setColor(l1.getcolor());
			g2.setStroke(fi);
			g2.drawLine(l1.getX1(),l1.getY1(),l1.getX2(),l1.getY2());//dibuixem la linia
			//mostrar les llindars
			if(i==10){
				g2.drawString("1.0", l1.getX1()-10, l1.getY1()-10);
				g2.drawString("1.0", l1.getX2()-10, l1.getY2()+15);
			}
			else{
				g2.drawString("0."+i, l1.getX1()-10, l1.getY1()-10);
				g2.drawString("0."+i, l1.getX2()-10, l1.getY2()+15);
			}
		}
		//dibuixem la linia de connexio
		Linia l1=linies.get(0);
		g2.setColor(l1.getcolor());
		g2.setStroke(gruix);
		g2.drawLine(l1.getX1(),l1.getY1(),l1.getX2(),l1.getY2());
		//pintar les linies filla
		pintarfilles(g2, l1);
		//pintar la linia de tall
		g2.setColor(marca.getcolor());
		g2.drawLine(marca.getX1(),marca.getY1(),marca.getX2(),marca.getY2());
	}
	
	
	/**
	 * Per pintar les linies filles.
	 */
	void pintarfilles(Graphics g,Linia l1){
		for (int i=0;i<l1.tefilles();i++){
			//mostrar la linia 
			g.setColor(l1.getfilles(i).getcolor());
			g.drawLine(l1.getfilles(i).getX1(),l1.getfilles(i).getY1(),l1.getfilles(i).getX2(),l1.getfilles(i).getY2());
			pintarfilles(g,l1.getfilles(i));//mostrar les filles d'aquesta linia
		}
		//colocar el nom de la targeta si no te filles
		if (l1.tefilles()==0){
			g.setColor(l1.getcolor());
			// noms alternates id and display name, so the name is the entry right after the line's
			// id. A repeated id would resolve to its first occurrence.
			g.drawString(noms.get(noms.indexOf(l1.nomlinia())+1),10,l1.getY1());
		}
		
	}
	
	 public JPanel panel(){
		 return this;
	 }
	
	/**
	 * Bucle principal del dendograma
	 */
	 public void creardendograma(int mode){
		int xextrem=0, xextremprev=0, yextrem=0;
		// Each pass merges one pair and shrinks the matrix by one row, so the loop ends when a
		// single cluster remains.
		while(this.numtaraux>1){
			int minims[]=buscarminim();//buscar el valor mes petit de la matriu
			// A distance of 0.25 gives an x extent of 87 pixels after truncation.
			xextrem=new Double(resultat[minims[0]][minims[1]]*350).intValue();
			// Horizontal segments are only extended when the new merge distance is larger than the
			// last one. The first pass always draws, so every card gets a base line.
			if (xextrem>xextremprev || numtar==numtaraux){//tira endavant si es la mes llarga que les anteriors
				//crear les linies amb el numtar actual, pintar-les totes
				for (int j=0,n=0;j<numtaraux;j++,n+=2){
					Linia l1;
					yextrem=new Double(targetes.get(new Integer(j).toString()).doubleValue()*35).intValue();//obtenim la posicio de cada linia
						
					if (numtaraux==numtar){
						// On the first pass n steps by 2, so noms.get(n) takes the id at each even
						// slot.
						l1=new Linia(90+xextremprev,yextrem+35,90+xextrem,yextrem+35,Color.BLUE,noms.get(n));//Afegim l'identificador
						if (j==0)l3=l1;
					}
					else l1=new Linia(90+xextremprev,yextrem+35,90+xextrem,yextrem+35,Color.BLUE);
					
					// On later passes the existing line at j becomes the child of the new, longer
					// segment, so the tree keeps growing leftward to rightward.
					if (numtaraux!=numtar){
						l1.setfilla(linies.get(j));
						linies.remove(j);
					}
					linies.add(j,l1);
					
				}
			}

			//guardar les posicions anteriors
			xextremprev=xextrem;

			// Only mode 1 looks for further pairs at the same minimum distance; otherwise
			// altresminims stays empty and a plain single merge is done.
			if(mode!=1) {
				altresminims=new ArrayList<Integer>();
			}
			else trobarminims(minims);
			
			//calcular la nova matriu sense tenir en compte els elements del mateix grup,els que estan en el minims[]
			this.resultat=calcularmatriu(minims,altresminims.size());
			insertarliniesverticals(minims,xextrem);
			

		
		}//final while
		
		//dibuixar la linia que indica els grups
		marca=new Linia(90+xextrem+20,20,90+xextrem+20,30+numtar*35,Color.RED);

		//marcar 10 linies
		int c=90,xultimalinia=0;
		// Ten vertical scale lines, one per 0.1 of distance, placed 35 pixels apart from x=125 to
		// x=440.
		for (int i=1;i<=10;i++){
			c=90+i*35;
			linies.add(new Linia(c,25,c,25+numtar*35,Color.BLACK));	
			xultimalinia=c;
		}
		min=90;
		// The cut line can be dragged between x=90 and 10 pixels past the last scale line.
		max=xultimalinia+10;
		area=new Dimension(xultimalinia+35,numtar*35+50);
		// Replaces the root with the result of recalculardendograma before the panel is sized and
		// painted.
		Linia l3=linies.get(0).recalculardendograma();
		linies.remove(0);
		linies.add(0, l3);
		
		
		
		setPreferredSize(area);
		setSize(area);
		// Avisar el layout que les mides han canviat
		revalidate();
		// Refrescar la finestra
		repaint();
	}
	
	/**
	 * Buscar altres resultats fets amb la mateixa distancia minima (si n'hi ha)
	 */
	public void trobarminims(int [] minims){
		altresminims=new ArrayList<Integer>(); 
		// Ties are only searched when the minimum sits on the first subdiagonal, that is, between
		// neighbouring rows.
		if (minims[0]==(minims[1]+1)){ //comprovar que el minim es al costat de la diagonal
			int i=minims[0],j=minims[1];
			while ( i<numtaraux-1 ){
				// Walks down the subdiagonal and collects each following pair with exactly the
				// same distance, stopping at the first different one.
				if (resultat[i][j]==resultat[i+1][j+1]){
					altresminims.add(new Integer(i+1));
					altresminims.add(new Integer(j+1));
				}
				else i=numtar;//sortim
				i++;j++;
				
			}
		}
	}
	
	
	/**
	 * Inserta les linies verticals amb la distancia minima del dalt.
	 */
	public void insertarliniesverticals(int [] minims,int xextrem){
		int xextremprev=90,yextrem,yextremprev=0;
		Linia l2;
		double inipos=0;
		Linia [] semiverticals=null;
		ArrayList<Double> llistanivell=new ArrayList<Double>();

		
		// One slot per tied pair plus one for the main merge. It is filled at index n, which ends
		// up equal to the number of tied pairs.
		semiverticals=new Linia [altresminims.size()/2+1];
		
		if (altresminims.size()!=0){
			
			for (int i=0,n=0;i<altresminims.size();i+=2,n++){
			ArrayList fills;
			double nivelltargeta=0;
			
			if (i==0)nivelltargeta=(targetes.get(altresminims.get(i+1).toString()).doubleValue()+targetes.get(altresminims.get(i).toString()).doubleValue())/2;//calcular nivell targeta
			else nivelltargeta=(targetes.get(altresminims.get(i).toString()).doubleValue()+inipos)/2;
			inipos=targetes.get(altresminims.get(i).toString()).doubleValue();//guardamos la posicion anterior para calcular el nivel targeta
			fills=new ArrayList();
		
			
			//creem la linia vertical
			if (xextremprev+xextrem==linies.get(altresminims.get(i+1).intValue()).getX1() && xextremprev+xextrem==linies.get(altresminims.get(i+1).intValue()).getX2()){
				l2=linies.get(altresminims.get(i+1).intValue());//get linia ja creada
				yextremprev=l2.getY2();//obtenim els paramatres de la linia anterior
				yextrem=l2.getY1();//obtenim els paramatres de la linia anterior
				// A line with zero or one child is a base segment; with more children it is a
				// vertical and its children are adopted directly.
				if (l2.tefilles()!=0 && l2.tefilles()!=1){//recorrer les posibles filles d'una linia
					for (int f=0;f<l2.tefilles();f++){
						
						if (yextremprev<l2.getfilles(f).getY2())yextremprev=l2.getfilles(f).getY2();//guardem els punts maxims i minims
						if (yextrem>l2.getfilles(f).getY1())yextrem=l2.getfilles(f).getY1();
						if (!fills.contains(l2.getfilles(f)))fills.add(l2.getfilles(f));//guardem les filles per despres
					}
					
				}
				else fills.add(l2);
				l2=linies.get(altresminims.get(i).intValue());//get linia ja creada
				if (l2.tefilles()!=0 && l2.tefilles()!=1){
					for (int f=0;f<l2.tefilles();f++){
						
						if (yextremprev<l2.getfilles(f).getY2())yextremprev=l2.getfilles(f).getY2();//guardem els punts maxims i minims
						if (yextrem>l2.getfilles(f).getY1())yextrem=l2.getfilles(f).getY1();
						if (!fills.contains(l2.getfilles(f)))fills.add(l2.getfilles(f));//guardem les filles per despres
					}
					
				}
				else{
					if (yextremprev<l2.getY2())yextremprev=l2.getY2();//posible link entre dos nodes
					if (yextrem>l2.getY1())yextrem=l2.getY1();//posible link entre dos nodes
					fills.add(l2);
					
				}
				
				
				l2=new Linia(xextremprev+xextrem,yextrem,xextremprev+xextrem,yextremprev,Color.BLUE);
				

			}
			else{
				// With no existing line at this x, the vertical spans from the centre of one card
				// to the other, using the same *35+35 rule as the horizontal lines.
				yextrem=new Double(targetes.get(altresminims.get(i+1).toString()).doubleValue()*35).intValue()+35;
				yextremprev=new Double(targetes.get(altresminims.get(i).toString()).doubleValue()*35).intValue()+35;
				l2=new Linia(xextremprev+xextrem,yextrem,xextremprev+xextrem,yextremprev,Color.BLUE);
				
				
				fills.add(linies.get(altresminims.get(i+1).intValue()));//afegim les linies
				fills.add(linies.get(altresminims.get(i).intValue()));
			}
				l2.setfilles(fills);//guardem les filles de la linia vertical
				llistanivell.add(new Double(nivelltargeta));
				semiverticals[n]=l2;//guardem aquesta linia en l'array
		}
		}
		

		//cambiar les antigues linies del dalt per les noves semiverticals,guardar la seva posicio(nivell)
		for (int i=0;i<numtaraux+1;i++){
			ArrayList fills;
			fills=new ArrayList();
			if(i==minims[1]){
				int n=0;
				//canviar les posibles linies de connexi repetides per les noves linies
				for (int j=0;j<altresminims.size();j+=2,n++){
					linies.set(altresminims.get(j).intValue(), semiverticals[n]);
					targetes.put(altresminims.get(j).toString(),llistanivell.get(n));//modificar la posicio de la targeta = nivell targeta
				}
				
				//modificar targetes		
				double nivelltargeta=(targetes.get(new Integer(minims[1]).toString()).doubleValue()+targetes.get(new Integer(minims[0]).toString()).doubleValue())/2;
				//crear la semivertical de la linia actual
				if (xextremprev+xextrem==linies.get(minims[1]).getX1() && xextremprev+xextrem==linies.get(minims[1]).getX2()){
					l2=linies.get(minims[1]);//get linia ja creada
					yextremprev=l2.getY2();//obtenim els paramatres de la linia anterior
					yextrem=l2.getY1();//obtenim els paramatres de la linia anterior
					if (l2.tefilles()!=0 && l2.tefilles()!=1){
						for (int f=0;f<l2.tefilles();f++){
							
							if (yextremprev<l2.getfilles(f).getY2())yextremprev=l2.getfilles(f).getY2();//guardem els punts maxims i minims
							if (yextrem>l2.getfilles(f).getY1())yextrem=l2.getfilles(f).getY1();
							if (!fills.contains(l2.getfilles(f)))fills.add(l2.getfilles(f));//guardem les filles per despres
						}
						
					}
					else fills.add(l2);
					l2=linies.get(minims[0]);//get linia ja creada
					if (l2.tefilles()!=0 && l2.tefilles()!=1){
						for (int f=0;f<l2.tefilles();f++){
							
							if (yextremprev<l2.getfilles(f).getY2())yextremprev=l2.getfilles(f).getY2();//guardem els punts maxims i minims
							if (yextrem>l2.getfilles(f).getY1())yextrem=l2.getfilles(f).getY1();
							if (!fills.contains(l2.getfilles(f)))fills.add(l2.getfilles(f));//guardem les filles per despres
						}
						
					}
					else {
						if (yextremprev<l2.getY2())yextremprev=l2.getY2();//posible link entre dos nodes
						if (yextrem>l2.getY1())yextrem=l2.getY1();//posible link entre dos nodes
						fills.add(l2);
						
					}
					
					
					l2=new Linia(xextremprev+xextrem,yextrem,xextremprev+xextrem,yextremprev,Color.BLUE);
					

				}
				else{
					yextrem=new Double(targetes.get(new Integer(minims[1]).toString()).doubleValue()*35).intValue()+35;
					yextremprev=new Double(targetes.get(new Integer(minims[0]).toString()).doubleValue()*35).intValue()+35;
					l2=new Linia(xextremprev+xextrem,yextrem,xextremprev+xextrem,yextremprev,Color.BLUE);
					
				
					fills.add(linies.get(minims[1]));//afegim les linies
					fills.add(linies.get(minims[0]));
				}
					l2.setfilles(fills);//guardem les filles de la linia actual
					semiverticals[n]=l2;				
				
				
				//canviar la linia de connexio pel nou link
				linies.remove(minims[0]);
				linies.remove(minims[1]);
				linies.add(minims[1],semiverticals[n]);
				//modificar targetes
				targetes.remove(new Integer(minims[0]).toString());
				targetes.put(new Integer(minims[1]).toString(),new Double(nivelltargeta));
			}
			else if(i>minims[0]){
				//modificar el diccionari immediatament desde l'element eliminat
				targetes.put(new Integer(i-1).toString(),targetes.get(new Integer(i).toString()));
				targetes.remove(new Integer(i).toString());
				
				
			}
		}
	
	}
	

	/**
	 * Calcular nova matriu
	 */
	public double [][] calcularmatriu(int minims[],int numaltresminims){
		// The new matrix has one fewer row and only the strictly lower triangle is filled; the
		// diagonal and the upper part stay 0.
		numtaraux--;
		double [][] nova=new double[numtaraux][numtaraux];
		if (numaltresminims==0)
			for ( int f=1;f<numtaraux;f++){
				for ( int c=0;c<f;c++){
					// Distances involving the merged cluster use the plain average of the two old
					// distances, which is average linkage between the two rows.
					double dist=depurar(buscarcontingut(minims,f,c));
					nova[f][c]=dist;
				}
		}
		else
			for ( int f=1;f<numtaraux;f++)
			{
				for ( int c=0;c<f;c++)
				{
					double dist=depurar(buscarcontingut2(minims,f,c));
					nova[f][c]=dist;
				}
			}
		return nova;	
		
	}
	
	/**
	 * Treu els zeros seguits d'una xifra final d'un resultat (errors d'arrodoniment)
	 */
	public double depurar(double numero){
		String n=Double.toString(numero);
		// Searching from index 2 skips the leading "0." of values below 1.
		int prim0=n.indexOf("0",2);
		int ultims0=n.lastIndexOf("0");//el 0000 final
		if (prim0==-1)return numero;
		if (prim0==ultims0) return numero;
		// Only a value written at full precision (more than 17 characters) ends in a rounding
		// error, so short values such as 0.005 are kept.
		if ((ultims0==n.length()-2) && n.length()>17){
			if (n.substring(prim0).matches("0+[1-9]")){
				n=n.substring(0,prim0);		
				return new Double (n);
			}
			else return numero;
			
		}
		else return numero;
	}
	
	
	/**
	 * buscar les dades pel calcul de la matriu
	 */
	public double buscarcontingut(int [] minims,int f,int c){//pendent - si trobem elements repetits Excepcions
		// Index mapping for the reduced matrix: rows at or past the removed row read from f+1 of
		// the old matrix, and columns past it read from c+1.
		if ( f==minims[0] && c==minims[1]){
			if (f<numtaraux)return (resultat[f+1][minims[0]]+resultat[f+1][minims[1]])/2;
			//f==numtaraux
			else{
				return (resultat[f-1][minims[1]]+resultat[minims[0]][f-1])/2;
			}
		}
		else if ( f == minims[0] )return resultat[f+1][c];
		else if ( c == minims[1]){
			if(minims[0]<f)return (resultat[f+1][c]+resultat[f+1][minims[0]])/2;
			else return (resultat[f][c]+resultat[minims[0]][f])/2;
		}
		else if ( f == minims[1]) {
			if(minims[0]>c)return (resultat[f][c]+resultat[minims[0]][c])/2;
			else return 0;
		}
		else if ( c == minims[0]) {
			if(minims[1]<f)return resultat[f+1][c+1];
			else return 0;
		}
		else if (f<minims[0] && c < minims[1] )return resultat[f][c];//zona superior de la matriu
		else if (f<minims[0] && c > minims[1] )return resultat[f][c];//dins de la columna
		else if (f>minims[0] && c < minims[1] )return resultat[f+1][c];//dins de la fila
		else if (f>minims[0] && c > minims[1] && c < minims[0])return resultat[f+1][c];//zona dins de la matriu	
		else return resultat[f+1][c+1];//zona de sota del link
			
	}
	
	
	/**
	 * Buscar les dades pel calcul de la matriu si hi ha targetes del mateix grup igual a la mateixa distancia
	 */
	public double buscarcontingut2(int [] minims,int f,int c){
		if ( f==minims[0] && c==minims[1]){
			// A tied group cell averages four old cells, with the shared cell counted twice.
			return (resultat[f][c]+(2*resultat[f+1][c])+resultat[f+1][c+1])/4;
		}
		//recorrer el array en busca d'elements repetits		
		for (int i=0;i<altresminims.size();i+=2){//caldria forsar trobarminims a que si trobara uns altre minims,despres busques uns altres
			if ( altresminims.get(i)==f && altresminims.get(i+1)==c){
				if (i+2==altresminims.size()){//final
					return (resultat[f+1][c]+resultat[f+1][c+1])/2;//link normal
				}else
					return (resultat[f][c]+(2*resultat[f+1][c])+resultat[f+1][c+1])/4;//grup
				
			}	
		}
		//recorre el array en busca de la columna del nou link guardat en altresminims[]
		if ( f == minims[1] && c<minims[1]){
			return (resultat[f][c]+(resultat[f+1][c]))/2;//link normal
		}
		else {
			for (int i=0;i<altresminims.size();i+=2){//recerca en la columna
				if ( altresminims.get(i+1)==f){
					if (c<f && c>minims[0])return (resultat[f][c]+resultat[f][c+1]+resultat[f+1][c]+resultat[f+1][c+1])/4;//els links del grup
					else if (c<f && c<minims[0]) return (resultat[f][c]+resultat[f+1][c])/2;//link normal
				}
			}
		}
		//la posicio del link minims[]
		if (f==altresminims.get(altresminims.size()-2).intValue()){
			if(c<minims[1]) return resultat[f+1][c];//link normal
			else return (resultat[f+1][c]+resultat[f+1][c+1])/2;//link grup
		}else if (f>altresminims.get(altresminims.size()-2).intValue()){
			if (c<minims[1]) return resultat[f+1][c];//link normal
			else if (c>altresminims.get(altresminims.size()-1).intValue()) return resultat[f+1][c+1];//link normal
			else return (resultat[f+1][c]+resultat[f+1][c+1])/2;//link grup			
		}
		else return resultat[f][c];//link normal
	}
	
	
	/**
	 * Busca la distancia minima en una matriu
	 */
	public int[] buscarminim(){
		// Starts at 100, so distances are expected to be below that. If none is lower, the pair
		// stays {0,0}.
		double min=100;
		int a,b,el=1;
		int [] minims = new int[2];
		//una altre forma de fer-ho es guardan els indexs de tots i posteriorment mirar a quines files estan primer.
		while ( el< numtaraux ){
			for ( a=el ;a<numtaraux;a++){
				b=a-el;//columna
				if ( resultat[a][b]<min ) {
					min=resultat[a][b];//get minim
					minims[0]=a;//get la fila i la columna del minim
					minims[1]=b;
				}
			}
			el++;
		}
		return minims;
	}

	
	
	
	
	
	/**
	 * Pintar les linies del grup
	 */
	public void tallarlinies(Linia l1){
			// A line crossed by the cut marks one group and colours its subtree; otherwise the
			// search goes down into its children.
			if  (l1.getX1()<=marca.getX1() && l1.getX2()>=marca.getX1()){//tallar
				if (l1.getTipus()==1){
					if (l1.tefilles()==0 || l1.tefilles()==1);//no fer res si es una linea base
					else{
						l1.setcolor(Color.RED);//linea de connexio 'errona'
						// Undoes the colour step so the alternation of green and orange stays
						// aligned.
						color--;
					}
				}else{
					color++;
					// Crossed groups alternate green and orange so neighbouring groups differ.
					if (color%2==0){
						l1.setcolor(Color.GREEN);
						l1.setTipus(1);
					}
					else{
						l1.setcolor(Color.ORANGE);
						l1.setTipus(1);
					}
				}
				l1.pintarfilles();
				ArrayList nomstargetes=l1.nomsfilles();
				// Groups are compared by their list of names, so the same group is stored only
				// once.
				if (!grups.contains(nomstargetes))grups.add(nomstargetes);//afegir el grup a grups
			}
			else{
				l1.setcolor(Color.BLUE);
				for (int i=0;i<l1.tefilles();i++){
					tallarlinies(l1.getfilles(i));
				}
			}
	}
	
	/**
	 * Renders the panel at its full dendrogram size into an RGB image and writes it as JPEG. Any
	 * failure is rethrown as Excepcions carrying the original message.
	 */
	public void imatge(String ruta) throws Excepcions{
		try{
			// Creem la imatge
			BufferedImage bi=new BufferedImage(area.width,
			area.height,BufferedImage.TYPE_INT_RGB);
			this.paint(bi.getGraphics());
			//el fitxer es tanca encara que la codificacio falli
			try(FileOutputStream fos=new FileOutputStream(ruta)){
				// Codifiquem la imatge com a JPEG i la guardem a un flux fill de fos
				JPEGImageEncoder encoder=JPEGCodec.createJPEGEncoder(fos);
				encoder.encode(bi);
				fos.flush();
			}
		}catch (Exception e){
			throw new Excepcions(e.getMessage());
		}
	}
	
	public void imprimir() throws Excepcions{
		// Obrim el formulari d'imprimir
		new Imprimirpanel(this,area);
	}
	
	public void mouseClicked (MouseEvent ev){
		
	}
	
	public void mouseEntered(MouseEvent ev){
	}
	
	public void mouseExited(MouseEvent ev){
	}
	
	public void mousePressed(MouseEvent ev){
		repintar(ev);
	}
	
	/**
	 * Quan es deixa el botó del ratolí, pinta els grups tallats per la marca i n'envia les estadistiques
	 */
	public void mouseReleased(MouseEvent ev){
		// The colour counter and the group list are reset on every release, so the groups always
		// reflect only the current cut position.
		color=1;
		grups.clear();
		linies.get(0).setTipus(0);
		linies.get(0).resetTipus();
		
		tallarlinies(linies.get(0));
		this.ev.estadistiques(grups);
		repintar(ev);
	}
	
	public void mouseDragged(MouseEvent ev){
		
		repintar(ev);
		
	}
	
	public void mouseMoved(MouseEvent ev){
		
	}
	
	public void repintar(MouseEvent ev){
		// Drags outside the scale range are ignored, so the cut line stays within the drawn
		// distances.
		if (ev.getX()<=max && ev.getX()>=min){
			marca.setX1(ev.getX());
			marca.setX2(ev.getX());
			this.repaint();	
		}
		
	}

}
