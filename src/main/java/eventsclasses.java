/*
 * Coordinates user actions on one current Projecte: adding and removing sortings read from .ecs
 * files, creating, opening and saving .csc projects, drawing the dendrogram, printing, saving a
 * JPEG image and switching language. The constructor creates an empty project and registers itself
 * on it. The menu, buttons, help and the two windows are handed in later through the introduir
 * methods, and all of them must be set before any action runs. Each change to the set of sortings
 * marks the project modified and calls actualitzar. Guardarprojecte2 guards nou and the dialog
 * form of Obrirprojecte.
 */
import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Controlador de les accions dels menus, dels botons, de la finestra i del dendograma sobre el
 * projecte actual.
 */
public class eventsclasses {
	internacionalitzacio inter;
	/**
	 * Replaced after construction only through canviarprojecte, which also registers this
	 * controller on the new project.
	 */
	Projecte pro;
	/**
	 * These start null and are filled by the introduir methods; actualitzar and canviidioma use
	 * them without checks.
	 */
	Menup menu;
	Panelbotons botons;
	Ajuda ajuda;
	finestraexercicis exercicis;
	finestrasuggeriments suggeriments;

	public eventsclasses(internacionalitzacio i){
		inter=i;
		pro=new Projecte();
		pro.setEvents(this);
	}

	public void introduirmenu(Menup m){menu=m;}
	public void introduirbotons(Panelbotons b){botons=b;}
	public void introduirajuda(Ajuda a){ajuda=a;}
	public void introduirf(finestraexercicis e, finestrasuggeriments s){
		exercicis=e;
		suggeriments=s;
	}

	//posar p com a projecte actual
	void canviarprojecte(Projecte p){
		pro=p;
		// The new project must point back to this controller, as the constructor arranges for the
		// first one.
		pro.setEvents(this);
		actualitzar();
	}

	//el conjunt d'ordenacions ha canviat: nou arbre, sense dendograma ni estadistiques
	void actualitzar(){
		// With no users, the dendrogram, delete and button 10 controls go off. The image/print
		// items and buttons 5 and 6 go off in every case, because the dendrogram is removed just
		// below; pintardendograma turns them back on.
		boolean hiha=pro.numusuaris()>0;
		exercicis.mostrarordenacions(pro);
		// Null empties the viewport, so a dendrogram built from the previous sortings is never
		// left on screen.
		exercicis.mostrardendograma(null);
		suggeriments.mostrar("");
		menu.enabled_dendo(hiha);
		menu.enabled_eliminar(hiha);
		menu.enabled_impri_guard_imatge(false);
		botons.setEnabled(new int[]{10},hiha);
		botons.setEnabled(new int[]{5,6},false);
	}

	//fitxer triat per l'usuari, o null si cancel·la
	File triarfitxer(String extensio, boolean guardar){
		JFileChooser fc=new JFileChooser();
		fc.setFileFilter(new FileNameExtensionFilter("*."+extensio,extensio));
		// Cancel, closing the dialog or an error all give a value other than APPROVE_OPTION, so
		// the result is null.
		int r=guardar ? fc.showSaveDialog(null) : fc.showOpenDialog(null);
		return r==JFileChooser.APPROVE_OPTION ? fc.getSelectedFile() : null;
	}

	void error(Exception e){
		JOptionPane.showMessageDialog(null,e.getMessage(),inter.getString("CSC"),JOptionPane.ERROR_MESSAGE);
	}

	public void afegirusuari(){
		File f=triarfitxer("ecs",false);
		if(f!=null) afegirusuari(f);
	}

	public void afegirusuari(File f){
		try{
			// Parse errors come as ExcepcionsDom. The project may refuse the sorting with
			// Excepcions; the tests show a repeated user, a different card count and a different
			// tipus being refused. On either exception the modified flag and the view stay as they
			// were.
			pro.setordenacio(new ecsaordenacio(f).getOrdenacio());
			pro.modificat(true);
			actualitzar();
		}catch(ExcepcionsDom | Excepcions e){
			error(e);
		}
	}

	public void treureusuari(){
		Object usuari=JOptionPane.showInputDialog(null,inter.getString("triarusuari"),inter.getString("Eliminar"),
				JOptionPane.QUESTION_MESSAGE,null,pro.getusuaris().toArray(),null);
		// Cancelling the list dialog gives null, and nothing is removed.
		if(usuari!=null) treureusuari((String)usuari);
	}

	public void treureusuari(String usuari){
		pro.treureordenacio(usuari);
		pro.modificat(true);
		actualitzar();
	}

	public void nou(){
		// A fresh project replaces the current one only if unsaved changes were saved or knowingly
		// discarded.
		if(Guardarprojecte2()) canviarprojecte(new Projecte());
	}

	public void tancar(){
		nou();
	}

	public void Obrirprojecte(){
		// The save prompt comes first, so cancelling it keeps the current project and the file
		// chooser never opens.
		if(Guardarprojecte2()){
			File f=triarfitxer("csc",false);
			if(f!=null) Obrirprojecte(f);
		}
	}

	public void Obrirprojecte(File f){
		try{
			// This form does not ask about unsaved changes. On a parse error the current project
			// stays.
			canviarprojecte(new cscaprojecte(f).getProjecte());
		}catch(ExcepcionsDom | Excepcions e){
			error(e);
		}
	}

	public void Guardarprojecte(){
		File f=triarfitxer("csc",true);
		if(f!=null) Guardarprojecte(f);
	}

	public void Guardarprojecte(File f){
		try{
			// The constructor writes the file. As the tests show, a name without .csc is written
			// with that extension added. The flag is cleared only if no ExcepcionsDom is thrown.
			new projecteacsc(f,pro);
			pro.modificat(false);
		}catch(ExcepcionsDom e){
			error(e);
		}
	}

	//true si es pot continuar: sense canvis, guardat o sense guardar; false si es cancel·la
	public boolean Guardarprojecte2(){
		if(!pro.getmodificat()) return true;
		int r=JOptionPane.showConfirmDialog(null,inter.getString("guardarcanvis"),inter.getString("CSC"),JOptionPane.YES_NO_CANCEL_OPTION);
		if(r==JOptionPane.YES_OPTION){
			Guardarprojecte();
			// Saving can still be cancelled in the chooser or fail, and then the flag is still
			// set. In that case the result is false and the caller keeps the project.
			return !pro.getmodificat();
		}
		// NO discards the changes; CANCEL or closing the dialog gives false.
		return r==JOptionPane.NO_OPTION;
	}

	public void pintardendograma(int mode){
		pro.creardendograma(mode);
		// The project builds the dendrogram for this mode, and its panel replaces whatever the
		// viewport held.
		exercicis.mostrardendograma(pro.panel());
		menu.enabled_impri_guard_imatge(true);
		botons.setEnabled(new int[]{5,6},true);
	}

	//el dendograma avisa quan es deixa la linia de tall
	public void estadistiques(ArrayList<ArrayList<String>> grups){
		// Each inner list is one group formed by the cut. The formatted text replaces the
		// suggestions window's contents.
		suggeriments.mostrar(pro.calcularestadistiques(grups,inter));
	}

	public void Imprimir(){
		try{
			pro.Imprimir();
		}catch(Excepcions e){
			error(e);
		}
	}

	public void guardarimatge(){
		File f=triarfitxer("jpg",true);
		if(f!=null) guardarimatge(f);
	}

	public void guardarimatge(File f){
		try{
			pro.crearimatge(f.getPath());
		}catch(Excepcions e){
			error(e);
		}
	}

	public void canviidioma(String idioma){
		// The texts are reloaded first, so each modificar below reads strings in the new language.
		inter.canviaridioma(idioma);
		menu.modificar();
		botons.modificar();
		ajuda.modificar();
		exercicis.modificar();
		suggeriments.modificar();
	}

	public void ajuda(int opcio){
		// 0 opens the help window; any other value shows the about message.
		if(opcio==0) ajuda.setVisible(true);
		else JOptionPane.showMessageDialog(null,inter.getString("textsobre"),inter.getString("Sobre"),JOptionPane.INFORMATION_MESSAGE);
	}
}
