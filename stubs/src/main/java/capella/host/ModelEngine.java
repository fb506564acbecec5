/*
 * Stand-in engine for the Capella/Kitalpha/Sirius metamodels (not served by any registry).
 * It builds, by reflection over the stand-in model interfaces, one EPackage per Java package
 * and one EClass per interface, and makes real EMF objects for them at run time.
 */
package capella.host;

import static net.bytebuddy.matcher.ElementMatchers.isAbstract;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.impl.EPackageRegistryImpl;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;

public final class ModelEngine {
	private static final Map<Class<?>, EClass> CLASSES = new HashMap<>();
	private static final Map<Class<?>, Class<?>> IMPLEMENTATIONS = new HashMap<>();
	private static final Map<String, EPackage> PACKAGES = new HashMap<>();

	private ModelEngine() {
	}

	/** The package of a Java package name, registered under that name as nsURI. */
	public static synchronized EPackage ePackage(String javaPackage) {
		return PACKAGES.computeIfAbsent(javaPackage, packageName -> {
			EPackageImpl pkg = new EPackageImpl() {
				@Override
				public EClassifier getEClassifier(String simpleName) {
					// A generated EPackage lists all its classifiers from the start; here
					// eClassifiers holds only those built so far, and a lookup by name builds a
					// missing one from the interface of that simple name.
					EClassifier found = super.getEClassifier(simpleName);
					if (found == null) {
						try {
							found = ModelEngine.eClass(Class.forName(packageName + "." + simpleName));
						} catch (ClassNotFoundException e) {
							return null;
						}
					}
					return found;
				}
			};
			pkg.setName(packageName.substring(packageName.lastIndexOf('.') + 1));
			pkg.setNsPrefix(pkg.getName());
			// Each package takes its Java package name as nsURI, unlike the real Capella and
			// Sirius packages, whose nsURIs are http URIs, so XMI written with this stub names the
			// Java packages as its namespaces.
			pkg.setNsURI(packageName);
			pkg.setEFactoryInstance(new EFactoryImpl() {
				@Override
				public EObject create(EClass eClass) {
					return (EObject) ModelEngine.create(eClass.getInstanceClass());
				}
			});
			EPackage.Registry.INSTANCE.put(packageName, pkg);
			return pkg;
		});
	}

	/** A package registry that also answers, by their name, the Java packages of the model interfaces. */
	public static EPackage.Registry packageRegistry() {
		return new EPackageRegistryImpl(EPackage.Registry.INSTANCE) {
			private static final long serialVersionUID = 1L;

			@Override
			public EPackage getEPackage(String nsURI) {
				EPackage found = super.getEPackage(nsURI);
				// An nsURI without a colon that nothing registered gives a new package here, where
				// EMF's package registry gives null for an unknown nsURI.
				return found != null || nsURI.contains(":") ? found : ePackage(nsURI);
			}
		};
	}

	/** The EClass of a model interface, built on first use. */
	public static synchronized EClass eClass(Class<?> type) {
		EClass eClass = CLASSES.get(type);
		if (eClass != null || !type.isInterface() || !EObject.class.isAssignableFrom(type) || type == EObject.class) {
			return eClass;
		}
		eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(type.getSimpleName());
		eClass.setInstanceClass(type);
		CLASSES.put(type, eClass);
		ePackage(type.getPackageName()).getEClassifiers().add(eClass);
		for (Class<?> superType : type.getInterfaces()) {
			EClass superClass = eClass(superType);
			if (superClass != null) {
				eClass.getESuperTypes().add(superClass);
			}
		}
		// Every getter becomes a stored feature here, so a feature that the real metamodels derive
		// from other features holds only what was set on it.
		for (Method method : type.getDeclaredMethods()) {
			String name = featureName(method);
			if (name == null || method.getParameterCount() > 0 || method.isDefault()
					|| Modifier.isStatic(method.getModifiers()) || eClass.getEStructuralFeature(name) != null) {
				continue;
			}
			boolean many = EList.class.isAssignableFrom(method.getReturnType());
			Class<?> valueType = many ? listType(method.getGenericReturnType()) : method.getReturnType();
			EStructuralFeature feature;
			if (EObject.class.isAssignableFrom(valueType)) {
				EReference reference = EcoreFactory.eINSTANCE.createEReference();
				EClass target = eClass(valueType);
				reference.setEType(target != null ? target : EcorePackage.Literals.EOBJECT);
				reference.setContainment(name.startsWith("owned"));
				feature = reference;
			} else {
				EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
				attribute.setEType(dataType(valueType));
				attribute.setID(name.equals("id"));
				if (valueType.isEnum()) {
					attribute.setDefaultValueLiteral(((Enum<?>) valueType.getEnumConstants()[0]).name());
				}
				feature = attribute;
			}
			feature.setName(name);
			feature.setUpperBound(many ? -1 : 1);
			eClass.getEStructuralFeatures().add(feature);
		}
		return eClass;
	}

	/** A new object of a model interface; one with an id gets a fresh UUID. */
	@SuppressWarnings("unchecked")
	public static synchronized <T> T create(Class<T> type) {
		EClass eClass = eClass(type);
		try {
			DynamicEObjectImpl object = (DynamicEObjectImpl) implementation(type).getDeclaredConstructor().newInstance();
			object.eSetClass(eClass);
			if (eClass.getEIDAttribute() != null) {
				object.eSet(eClass.getEIDAttribute(), UUID.randomUUID().toString());
			}
			return (T) object;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A feature of a model interface, for the package literals. */
	public static EStructuralFeature feature(Class<?> type, String name) {
		return eClass(type).getEStructuralFeature(name);
	}

	/** A factory interface whose createX() and createX(String name) methods make model objects. */
	public static <T> T factory(Class<T> factoryType) {
		InvocationHandler handler = (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				return method.invoke(factoryType, args);
			}
			EObject created = (EObject) create(method.getReturnType());
			if (args != null && args.length == 1) {
				created.eSet(created.eClass().getEStructuralFeature("name"), args[0]);
			}
			return created;
		};
		return factoryType.cast(Proxy.newProxyInstance(factoryType.getClassLoader(), new Class<?>[] { factoryType }, handler));
	}

	private static Class<?> implementation(Class<?> type) {
		return IMPLEMENTATIONS.computeIfAbsent(type, t -> {
			Class<?> base = DynamicEObjectImpl.class;
			try {
				base = Class.forName(t.getPackageName() + ".impl." + t.getSimpleName() + "Impl");
			} catch (ClassNotFoundException e) {
				// no hand-written implementation: a plain dynamic object
			}
			InvocationHandler accessors = (self, method, args) -> {
				EObject object = (EObject) self;
				String name = featureName(method);
				if (name == null) {
					throw new UnsupportedOperationException(method.toString());
				}
				EStructuralFeature feature = object.eClass().getEStructuralFeature(name);
				if (method.getName().startsWith("set")) {
					object.eSet(feature, args[0]);
					return null;
				}
				return object.eGet(feature);
			};
			return new ByteBuddy().subclass(base).implement(t).method(isAbstract())
					.intercept(InvocationHandlerAdapter.of(accessors)).make()
					.load(t.getClassLoader()).getLoaded();
		});
	}

	private static String featureName(Method method) {
		String name = method.getName();
		int prefix = name.startsWith("get") || name.startsWith("set") ? 3 : name.startsWith("is") ? 2 : -1;
		if (prefix < 0 || name.length() == prefix) {
			return null;
		}
		return Character.toLowerCase(name.charAt(prefix)) + name.substring(prefix + 1);
	}

	private static Class<?> listType(Type type) {
		if (type instanceof ParameterizedType parameterized
				&& parameterized.getActualTypeArguments()[0] instanceof Class<?> element) {
			return element;
		}
		return EObject.class;
	}

	private static EDataType dataType(Class<?> type) {
		for (EClassifier classifier : EcorePackage.eINSTANCE.getEClassifiers()) {
			if (classifier instanceof EDataType dataType && dataType.getInstanceClass() == type) {
				return dataType;
			}
		}
		EPackage pkg = ePackage(type.getPackageName());
		EClassifier existing = pkg.getEClassifiers().stream().filter(c -> c.getInstanceClass() == type).findFirst().orElse(null);
		if (existing != null) {
			return (EDataType) existing;
		}
		EDataType dataType = EcoreFactory.eINSTANCE.createEDataType();
		dataType.setName(type.getSimpleName());
		dataType.setInstanceClass(type);
		pkg.getEClassifiers().add(dataType);
		return dataType;
	}
}
